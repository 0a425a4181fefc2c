/*
 * Holds one calendar day's interactions and a flag telling whether any of them may overlap in
 * time. Overlap is judged only between neighbours in list order, by comparing one interaction's
 * end with the next one's start, so interactions must be added sorted by start time for the flag
 * to mean anything. The flag is computed once when a vector is passed to the constructor, can be
 * raised by putInteraction, and otherwise changes only through setCollision.
 */
package com.miriro.frontline;

import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CalendarEntry {

  private final static Log logger = LogFactory.
      getLog(CalendarEntry.class);
  private Date date; // Jour de l'entr?e
  private boolean collision = false; // Existe-t-il potentiellement une collision horaire entre les interactions
  private Vector interactions; // Vector de fiches d'interaction valides

  /**
   * CalendarEntry : Constructeur par d?faut, pour la date du jour sans
   * interaction
   */
  public CalendarEntry() {
    // The date includes the current time of day, not just the day.
    date = new Date();
    interactions = new Vector();
    collision = false;
  } // CalendarEntry

  /**
   * CalendarEntry : Initialise un vecteur vide de fiches d'interaction, sans
   * collision
   *
   *
   * @param initDate date
   */
  public CalendarEntry(Date initDate) {
    date = initDate;
    interactions = new Vector();
    collision = false;
  } // CalendarEntry

  /**
   * CalendarEntry : Initialise le vecteur des fiches d'interaction Initalise
   * la collision avec calcCollision() Appelle calcCollision()
   *
   *
   * @param initDate
   * @param initInt
   */
  public CalendarEntry(Date initDate, Vector initInt) {
    date = initDate;
    // The caller's vector is kept by reference. Changes made to it later, directly or through
    // getInteractions, do not update the collision flag.
    interactions = initInt;
    collision = calcCollision();
  } // CalendarEntry

  /**
   * calcCollision() : Calcul si il y a potentiellement une collision horaire
   * entre les interactions Pour cela : on v?rifie qu'il y plus d'une
   * interaction Compare toutes les fiches d'interaction avec la fiche suivante
   *
   *
   * @return boolean
   */
  private boolean calcCollision() {
    InteractionBean currInt;
    InteractionBean nextInt;

    //Si il y plus d'une interaction
    if (interactions != null) {
      // A null list or fewer than two interactions can hold no overlapping pair.
      if (interactions.size() < 2) {
        return false;
      }
    }
    else {
      return false;
    }

    //Pour chaque interaction
    for (int i = 0; i < interactions.size() - 1; i++) {
      currInt = (InteractionBean) interactions.elementAt(i);
      nextInt = (InteractionBean) interactions.elementAt(i + 1);

      try {
        if (currInt.getIntTimeEnd().compareTo(nextInt.getIntTimeBeg()) > 0) {
          return true;
        }
      }
      // Les fiches n'ont pas besoin d'?tre calcul?es (TImeBeg ou TImeEnd = null)
      // La boucle continue
      catch (FieldNotInitializedException ex) {}

    }
    return false;
  } // calcCollision

  /**
   * getDate() : AccesseurPublic
   *
   *
   * @return Date
   */
  public Date getDate() {
    return date;
  } // getDate

  /**
   * getInteractions() : AccesseurPublic
   *
   *
   * @return Vector
   */
  public Vector getInteractions() {
    return interactions;
  } // getInteractions

  /**
   * isCollision() : AccesseurPublic
   *
   *
   * @return boolean
   */
  public boolean isCollision() {
    return collision;
  } // isCollision

  /**
   * putInteraction() : Ajoute une interaction Fait le test de collision avec
   * la derni?re d?ja pr?sente
   *
   *
   * @param inter
   */
  public void putInteraction(InteractionBean inter) {
    InteractionBean interactionWithCollision;

    // Il existe d?j? une interaction dans le vecteur
    if (interactions.size() > 0) {
      interactionWithCollision = (InteractionBean) interactions.lastElement();
      try {
        if (interactionWithCollision.getIntTimeEnd().compareTo(inter.
            getIntTimeBeg()) > 0) {
          collision = true;
        }
      }
      // Les fiches n'ont pas besoin d'?tre calcul?es (TImeBeg ou TImeEnd = null)
      catch (FieldNotInitializedException ex) {}
    }
    // The interaction is appended whether or not it overlaps.
    interactions.addElement(inter);
  } // putInteraction

  /**
   * setCollision() :
   *
   *
   * @param newCollision boolean
   */
  public void setCollision(boolean newCollision) {
    collision = newCollision;
  } // setCollision

  /**
   * setDate() : AccesseurPublic
   *
   *
   * @param newDate date
   */
  public void setDate(Date newDate) {
    date = newDate;
  } // setDate

  /**
   * setInteractions() : AccesseurPublic
   *
   *
   * @param newInteractions Vector
   */
  public void setInteractions(Vector newInteractions) {
    // Replacing the list does not recompute collision.
    interactions = newInteractions;
  } // setInteractions

} // CalendarEntry
