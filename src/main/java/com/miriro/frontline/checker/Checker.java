package com.miriro.frontline.checker;

/**
 * Vérifie que les informations renseignées dans une bibliothèque FL sont valides pour une application, elle informe sur la validité, ainsi dans le cas d'un refus de la donnée, elle
 * de comprendre le problème et de permettre une correction rapide.
 */
public interface Checker {
  DataDescription getDataDescription();

  /**
   * Returns normally when the described data is accepted; throws Failure to refuse it.
   */
  void check() throws Failure;
}
