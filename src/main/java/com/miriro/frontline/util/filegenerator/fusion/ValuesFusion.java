/*
 * Replaces each $$_name_$$ marker in a block with the string form of the value named name in a
 * Values object, and raises FusionException when a marker has no value.
 */
package com.miriro.frontline.util.filegenerator.fusion;

import com.miriro.frontline.util.filegenerator.Values;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValuesFusion  extends AFusion {
	/**
	 * Group 1 is the marker name, made of word characters and possibly empty; group 0 is the whole
	 * marker text.
	 */
	Pattern p = Pattern.compile("\\$\\$_(\\w*)_\\$\\$");
	@Override
	public String replace(StringBuilder bloc, Values v) throws FusionException {
		Matcher m = p.matcher(bloc);
		String result = bloc.toString();
		while(m.find()){
			try{
				if (v.getValue(m.group(1))==null){
					throw new FusionException("la valeur du mot clé "+m.group(1)+ " n'a pas été trouvé dans les valeurs "+v);
				}
				
				v.getValue(m.group(1)).toString();
				// String.replace swaps every occurrence of the marker at once, so a marker that
				// appears again later is already gone and that replace changes nothing.
				result=result.replace(m.group(0),v.getValue(m.group(1)).toString());
			}catch(Exception e){
				throw new FusionException(e);
			}
		}
		return result;
	}
}
