/*
 * Checks one option bean, found by name, on its value: whether it is filled, matches a string,
 * names an existing file or directory, parses as a URL or spells a boolean, and whether the
 * context holds the same value under the option name. Value checks go through isField on the
 * OptValue property, so each one is a string condition that runs only at check(). The builder
 * fills its own bean and title fields and hands itself to the constructor, which copies them
 * together with the context.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlOptionBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.checker.Failure;
import com.miriro.frontline.checker.condition.Condition;
import com.miriro.frontline.checker.condition.FailureRef;
import com.miriro.frontline.checker.condition.FileCondition;
import com.miriro.frontline.checker.condition.StringCondition;
import com.miriro.frontline.checker.description.Description;
import com.miriro.frontline.checker.description.FlOptionDescription;
import com.miriro.frontline.dao.impl.OptionDao;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class FlOptionChecker extends AbstractBeanChecker<FlOptionBean, FlOptionChecker> {

    private final FlContext flContext;

    /**
     * Reads the builder's fields at construction, so the builder must have set bean and
     * defaultTitle before calling this.
     */
    public FlOptionChecker(Builder builder) {
        super(FlOptionBean.class, builder.bean, builder.defaultTitle);
        this.flContext = builder.flContext;
    }

    @Override
    protected Description<FlOptionBean> defaultDataDescription() {
        return new FlOptionDescription();
    }

    /**
     * Compares the stored value with the context parameter of the same name; StringUtils.equals
     * treats two nulls as equal, so a missing value and a missing parameter pass together. A
     * FrontlineException raised in the block becomes NOT_LOAD_IN_DICO with the error as cause.
     */
    public FlOptionChecker isLoadedInDictionary() {
        return is(new Condition<FlOptionBean>() {
            @Override
            public void valid(FlOptionBean option) throws Failure {
                try {
                    String value = option.getOptValue();
                    String valueInDico = flContext.getContextParameter(option.getOptName());
                    if (!StringUtils.equals(value, valueInDico)) {
                        throw new Failure(FailureRef.NOT_LOAD_IN_DICO);
                    }
                } catch (FieldNotInitializedException e) {
                    throw new Failure(FailureRef.FIELD_NOT_INITIALIZED, e);
                } catch (final FrontlineException t) {
                    throw new Failure(FailureRef.NOT_LOAD_IN_DICO, t);
                }
            }
        });
    }

    public FlOptionChecker optValueAsString(Condition<String> condition) {
        // Routes through isField, so an uninitialised OptValue fails as FIELD_NOT_INITIALIZED
        // before the given condition runs.
        return isField("OptValue", condition);
    }

    public FlOptionChecker optValueIsFilled() {
        return optValueAsString(StringCondition.isFilled());
    }

    public FlOptionChecker optValueEqualsTo(String value) {
        return optValueAsString(StringCondition.equalsTo(value));
    }

    public FlOptionChecker optValueStartsWith(String value) {
        return optValueAsString(StringCondition.startsWith(value));
    }

    public FlOptionChecker optValueEndingWith(String value) {
        return optValueAsString(StringCondition.endsWith(value));
    }

    public FlOptionChecker optValueAsFile(final Condition<File> condition) {
        return optValueAsString(new Condition<String>() {
            @Override
            public void valid(String optValue) throws Failure {
                // The File is built from the raw string without touching the file system; a null
                // value makes the File constructor throw NullPointerException.
                final File file = new File(optValue);
                condition.valid(file);
            }
        });
    }

    public FlOptionChecker optValueIsExistingFile() {
        // Two separate conditions are registered, existence first, so a missing path fails on
        // existingPath before isFile is tested; the first call returns this same checker, so its
        // result can be dropped.
        optValueAsFile(FileCondition.existingPath());
        return optValueAsFile(FileCondition.isFile());
    }

    public FlOptionChecker optValueIsExistingDirectory() {
        // Same two-step pattern as optValueIsExistingFile, ending with isDirectory instead of
        // isFile.
        optValueAsFile(FileCondition.existingPath());
        return optValueAsFile(FileCondition.isDirectory());
    }

    public FlOptionChecker optValueIsReadableFile() {
        return optValueAsFile(FileCondition.isReadable());
    }

    public FlOptionChecker optValueIsWritableFile() {
        return optValueAsFile(FileCondition.isWritable());
    }

    public FlOptionChecker optValueIsWritableDirectory() {
        // Registers isDirectory then isWritable, so a path that is a writable plain file fails on
        // the first condition.
        optValueAsFile(FileCondition.isDirectory());
        return optValueAsFile(FileCondition.isWritable());
    }

    public FlOptionChecker optValueIsValidUrl() {
        return optValueAsString(new Condition<String>() {
            @Override
            public void valid(String optValue) throws Failure {
                try {
                    new URL(optValue);
                } catch (MalformedURLException e) {
                    throw new Failure(FailureRef.of("INVALID URL", e));
                }
            }
        });
    }

    public FlOptionChecker optValueIsBoolean(final boolean bool) {
        return optValueAsString(new Condition<String>() {
            @Override
            public void valid(String optValue) throws Failure {
                // Exact, case-sensitive match with Boolean.toString, so only true or false pass;
                // TRUE or a value with spaces fails.
                if (!Boolean.toString(bool).equals(optValue)) {
                    throw new Failure(FailureRef.of("NOT EQUALS TO " + bool));
                }
            }
        });
    }

    public FlOptionChecker optValueIsTrue() {
        return optValueIsBoolean(true);
    }

    public FlOptionChecker optValueIsFalse() {
        return optValueIsBoolean(false);
    }

    @Override
    public FlOptionChecker isValid() {
        // Adds, in order: non-null bean, filled value, then the comparison with the context.
        super.isValid();
        optValueIsFilled();
        isLoadedInDictionary();
        return this;
    }

    public static class Builder {

        private final FlContext flContext;
        private final OptionDao optionDao;

        private FlOptionBean bean;
        private String defaultTitle;

        @Inject
        private Builder(FlContext flContext, OptionDao optionDao) {
            this.flContext = flContext;
            this.optionDao = optionDao;
        }

        /**
         * The title is set before the lookup so that both the success and the failure branches
         * title the checker with the option name; on failure the error is recorded and thrown
         * first by check().
         */
        public ValidationChecker<FlOptionChecker> withName(String name) {
            try {
                defaultTitle = name;
                bean = optionDao.findByName(name);
                return new FlOptionChecker(this);
            } catch (FrontlineException t) {
                return new FlOptionChecker(this).fail(t);
            } catch (AccessDeniedException e) {
                return new FlOptionChecker(this).fail(e);
            }
        }
    }
}
