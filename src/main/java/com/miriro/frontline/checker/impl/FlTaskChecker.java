/*
 * Checks a task bean picked among those with a given task class name, optionally narrowed by a
 * parameter substring. isValid adds a check that the task has a recurrence pattern whose next run
 * is not in the past. The parameter held by a builder both filters the candidates and is appended
 * to the checker's title.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.RecurrencePattern;
import com.miriro.frontline.checker.Failure;
import com.miriro.frontline.checker.condition.Condition;
import com.miriro.frontline.checker.condition.FailureRef;
import com.miriro.frontline.checker.description.Description;
import com.miriro.frontline.checker.description.FlTaskDescription;
import com.miriro.frontline.dao.impl.FlTaskDao;
import com.miriro.frontline.tasks.FlTaskAction;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;

import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang.StringUtils;

public class FlTaskChecker extends AbstractBeanChecker<FlTaskBean, FlTaskChecker> {

    public FlTaskChecker(FlTaskBean bean, String defaultTitle) {
        super(FlTaskBean.class, bean, defaultTitle);
    }

    @Override
    protected Description<FlTaskBean> defaultDataDescription() {
        return new FlTaskDescription();
    }

    public FlTaskChecker isScheduled() {
        return is(new Condition<FlTaskBean>() {
            // Created once per registered condition and thrown for every scheduling failure, so
            // each failure from this condition is the same instance.
            private final Failure NOT_SCHEDULED = new Failure(FailureRef.of("NOT SCHEDULED"));
            @Override
            public void valid(FlTaskBean task) throws Failure {
                try {
                    RecurrencePattern recurrencePattern = task.getRecurrencePattern();
                    if (recurrencePattern == null) {
                        throw NOT_SCHEDULED;
                    }
                    Date now = new Date();
                    Date nextScheduled = recurrencePattern.getNextScheduled();
                    // Compared with the clock at check time, not at registration: a next run one
                    // minute ago fails, one a minute ahead passes, and equal times pass because
                    // after is strict.
                    if (nextScheduled == null || now.after(nextScheduled)) {
                        throw NOT_SCHEDULED;
                    }
                } catch (FrontlineException e) {
                    // Records the error as an internal error on the checker and still fails this
                    // condition as NOT SCHEDULED; the recorded error is thrown by any later
                    // check() call before the conditions run.
                    FlTaskChecker.this.fail(e);
                    throw NOT_SCHEDULED;
                }
            }
        });
    }

    @Override
    public FlTaskChecker isValid() {
        super.isValid();
        return isScheduled();
    }

    @Singleton
    public static final class Builder {

        private final FlTaskDao flTaskDao;
        /**
         * Set only on the copy that withParameter returns, so the shared singleton keeps none.
         */
        private String parameter;

        @Inject
        private Builder(FlTaskDao flTaskDao) {
            this.flTaskDao = flTaskDao;
        }

        public ValidationChecker<FlTaskChecker> withClass(Class<? extends FlTaskAction> clazz) {
            // Matches stored tasks by the fully qualified name that Class.getName returns.
            return withClassName(clazz.getName());
        }

        public Builder withParameter(String parameter) {
            Builder builder = new Builder(flTaskDao);
            builder.parameter = parameter;
            return builder;
        }

        public ValidationChecker<FlTaskChecker> withClassName(String className) {
            try {
                // Several tasks may share a class name; getUnique reduces them to one bean or
                // null.
                List<FlTaskBean> beans = flTaskDao.findAllByTaskClassName(className);
                FlTaskBean bean = getUnique(beans);
                return new FlTaskChecker(bean, getDefaultTitle(className));
            } catch (FrontlineException e) {
                return new FlTaskChecker(null, getDefaultTitle(className)).fail(e);
            } catch (AccessDeniedException e) {
                return new FlTaskChecker(null, getDefaultTitle(className)).fail(e);
            }
        }

        private String getDefaultTitle(String className) {
            if (this.parameter == null) {
                return className;
            }
            // For class com.x.Job and parameter p1 the title is com.x.Job [p1].
            return "" + className + " [" + this.parameter + "]";
        }

        private FlTaskBean getUnique(List<FlTaskBean> beans) {
            FluentIterable<FlTaskBean> fluentIterable = FluentIterable.from(beans);
            // A blank parameter applies no filter, so the first task found is used; a blank but
            // non-null parameter still appears in the title.
            if (StringUtils.isNotBlank(this.parameter)) {
                fluentIterable = fluentIterable.filter(new Predicate<FlTaskBean>() {
                    @Override
                    public boolean apply(@Nullable FlTaskBean bean) {
                        try {
                            // Case-insensitive substring match: parameter abc matches stored
                            // parameters x=ABC;y=1. A bean whose parameters are not initialised is
                            // excluded rather than failing the lookup.
                            return bean != null && StringUtils.containsIgnoreCase(bean.getTskParameters(), Builder.this.parameter);
                        } catch (FieldNotInitializedException e) {
                            return false;
                        }
                    }
                });
            }
            // Returns the first match in the order the DAO gave, or null when none match, which
            // the existence check then reports as NOT_EXISTS.
            return fluentIterable.first().orNull();
        }
    }
}
