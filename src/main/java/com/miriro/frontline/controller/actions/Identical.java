/*
 * Holds two identifiers with their Hashtable objects, plus its own id and an Integer poids, as one
 * mutable record. The constructor sets all six fields, and each field has a plain getter and
 * setter.
 */
package com.miriro.frontline.controller.actions;

import java.util.Hashtable;

public class Identical {

	String id = null;
	Integer poids = null;
	String obj1id = null;
	String obj2id = null;
	Hashtable obj1 = null;
	Hashtable obj2 = null;

	public Identical(String id, Integer poids, String obj1id, String obj2id, Hashtable obj1, Hashtable obj2) {
		this.id = id;
		this.poids = poids;
		this.obj1id = obj1id;
		this.obj2id = obj2id;
		this.obj1 = obj1;
		this.obj2 = obj2;
	}
	
	/**
	 * Does the same as the constructor, argument for argument. The Hashtables are stored as given
	 * and not copied, so later changes to them show through the getters.
	 */
	public static Identical getNewInstance(String id, Integer poids,
			String obj1id, String obj2id, Hashtable obj1, Hashtable obj2) {

		return new Identical(id, poids, obj1id, obj2id, obj1, obj2);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getPoids() {
		return poids;
	}

	public void setPoids(Integer poids) {
		this.poids = poids;
	}

	public String getObj1id() {
		return obj1id;
	}

	public void setObj1id(String obj1id) {
		this.obj1id = obj1id;
	}

	public String getObj2id() {
		return obj2id;
	}

	public void setObj2id(String obj2id) {
		this.obj2id = obj2id;
	}

	public Hashtable getObj1() {
		return obj1;
	}

	public void setObj1(Hashtable obj1) {
		this.obj1 = obj1;
	}

	public Hashtable getObj2() {
		return obj2;
	}

	public void setObj2(Hashtable obj2) {
		this.obj2 = obj2;
	}
}
