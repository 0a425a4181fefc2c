/*
 * Contract for rendering a raw value as localized text using the caller's HTTP session.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FrontlineException;

import javax.servlet.http.HttpSession;

public interface FieldLocalizer extends FieldWriter {
  String getLocalized (String rawValue, HttpSession sess) throws FrontlineException;
}
