/*
 * Describes a file by its path as given (getPath(), not absolute), with no value or description.
 */
package com.miriro.frontline.checker.description;

import java.io.File;

public class ServerPathDescription implements Description<File> {

  @Override
  public String getName(File bean) {
    return bean.getPath();
  }

  @Override
  public String getValue(File bean) {
    return null;
  }

  @Override
  public String getDescription(File bean) {
    return null;
  }
}
