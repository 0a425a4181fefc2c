/*
 * Builds Condition<String> rules on top of commons-lang StringUtils, whose null-safe methods let a
 * null value be tested without a NullPointerException. The class is abstract and holds only static
 * factories, and each call returns a new anonymous rule. equalsTo, contains, startsWith and
 * endsWith all throw with the same message form, "Not Filled with [...]", so the message shows the
 * expected text but not which kind of comparison failed.
 */
package com.miriro.frontline.checker.condition;

import com.miriro.frontline.checker.Failure;

import org.apache.commons.lang.StringUtils;

public abstract class StringCondition {
  public static Condition<String> isFilled() {
    return new Condition<String>() {
      @Override
      public void valid(String value) throws Failure {
        // isBlank is true for null, the empty string and whitespace only, so "  " is refused as
        // unfilled.
        if (StringUtils.isBlank(value)) {
          throw new Failure(FailureRef.NOT_FILLED);
        }
      }
    };
  }

  public static Condition<String> equalsTo(final String value) {
    return new Condition<String>() {
      @Override
      public void valid(String optValue) throws Failure {
        // The comparison is case-sensitive, and two nulls count as equal, so equalsTo(null)
        // accepts only a null value.
        if (!StringUtils.equals(optValue, value)) {
          throw new Failure(FailureRef.of("Not Filled with [" + value + "]"));
        }
      }
    };
  }

  public static Condition<String> contains(final String searchStr) {
    return new Condition<String>() {
      @Override
      public void valid(String optValue) throws Failure {
        // The search is case-sensitive, and a null value never contains anything, so a null value
        // fails.
        if (!StringUtils.contains(optValue, searchStr)) {
          throw new Failure(FailureRef.of("Not Filled with [" + searchStr + "]"));
        }
      }
    };
  }

  public static Condition<String> startsWith(final String prefix) {
    return new Condition<String>() {
      @Override
      public void valid(String optValue) throws Failure {
        // Unlike contains and equalsTo, case is ignored here, e.g. "ABCdef" passes
        // startsWith("abc").
        if (!StringUtils.startsWithIgnoreCase(optValue, prefix)) {
          throw new Failure(FailureRef.of("Not Filled with [" + prefix + "]"));
        }
      }
    };
  }

  public static Condition<String> endsWith(final String suffix) {
    return new Condition<String>() {
      @Override
      public void valid(String optValue) throws Failure {
        // Case is ignored here as well, e.g. "report.TXT" passes endsWith(".txt").
        if (!StringUtils.endsWithIgnoreCase(optValue, suffix)) {
          throw new Failure(FailureRef.of("Not Filled with [" + suffix + "]"));
        }
      }
    };
  }
}
