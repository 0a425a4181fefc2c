/*
 * Builds Condition<File> rules, each one a fresh anonymous instance. Each rule tests one property
 * through java.io.File and throws Failure with a fixed message when the test is false. Callers
 * combine rules by calling valid on each in turn, and nothing enforces an order between them. A
 * missing path fails existingPath() and also fails isFile(), isDirectory(), isReadable() and
 * isWritable(), because those File methods return false when the path does not exist.
 */
package com.miriro.frontline.checker.condition;

import com.miriro.frontline.checker.Failure;

import java.io.File;

public class FileCondition {
  public static Condition<File> existingPath() {
    return new Condition<File>() {
      @Override
      public void valid(File file) throws Failure {
        // A null file throws NullPointerException here, not Failure.
        if (!file.exists()) {
          throw new Failure(FailureRef.of("FILE NOT EXISTS"));
        }
      }
    };
  }

  public static Condition<File> isFile() {
    return new Condition<File>() {
      @Override
      public void valid(File file) throws Failure {
        // isFile() is false both for a directory and for a missing path, so either one fails with
        // the same message.
        if (!file.isFile()) {
          throw new Failure(FailureRef.of("NOT A FILE"));
        }
      }
    };
  }

  public static Condition<File> isDirectory() {
    return new Condition<File>() {
      @Override
      public void valid(File file) throws Failure {
        if (!file.isDirectory()) {
          throw new Failure(FailureRef.of("NOT A DIRECTORY"));
        }
      }
    };
  }
  
  public static Condition<File> isReadable() {
    return new Condition<File>() {
      @Override
      public void valid(File file) throws Failure {
        if (!file.canRead()) {
          throw new Failure(FailureRef.of("NOT READABLE"));
        }
      }
    };
  }
  
  public static Condition<File> isWritable() {
    return new Condition<File>() {
      @Override
      public void valid(File file) throws Failure {
        if (!file.canWrite()) {
          throw new Failure(FailureRef.of("NOT WRITABLE"));
        }
      }
    };
  }
}
