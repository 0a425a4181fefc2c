/*
 * Validates an ObjectsBean looked up by its radical, with the Builder turning lookup errors into
 * an already failed checker so callers can still chain conditions on the result. Conditions are
 * added through is(...) from the base class and receive the bean as their value.
 * hasExistingColumnWithName scans the bean's field rows for the given column name.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.checker.Failure;
import com.miriro.frontline.checker.condition.Condition;
import com.miriro.frontline.checker.condition.FailureRef;
import com.miriro.frontline.checker.description.Description;
import com.miriro.frontline.checker.description.ObjectsDescription;
import com.miriro.frontline.dao.impl.ObjectsDao;

import java.util.Hashtable;
import java.util.Vector;

import javax.inject.Inject;
import javax.inject.Singleton;

public class ObjectsChecker extends AbstractBeanChecker<ObjectsBean, ObjectsChecker> {

    @Singleton
    public static final class Builder{
        private final ObjectsDao objectsDao;

        @Inject
        private Builder(final ObjectsDao objectsDao, final FlContext flContext){
            this.objectsDao = objectsDao;
        }

        public ValidationChecker<ObjectsChecker> withRadical(final String radical){
            try {
                ObjectsBean bean = objectsDao.findByRadical(radical);
                return new ObjectsChecker(bean, radical);
            } catch (FrontlineException e) {
                // Either lookup exception still yields a checker, holding a null bean and using
                // the radical as its title, and already marked failed with that exception.
                return new ObjectsChecker(null, radical).fail(e);
            } catch (AccessDeniedException e) {
                return new ObjectsChecker(null, radical).fail(e);
            }
        }
    }

    public ObjectsChecker(ObjectsBean bean, String defaultTitle){
        super(ObjectsBean.class, bean, defaultTitle);
    }

    @Override
    protected Description<ObjectsBean> defaultDataDescription() {
        return new ObjectsDescription();
    }

    public ObjectsChecker hasExistingColumnWithName(String columnName){
        return is(
                new Condition<ObjectsBean>(){
                    @Override
                    public void valid(ObjectsBean value) throws Failure {
                        try {
                            // Each Hashtable is one field row. Hashtable.contains tests values,
                            // not keys, so the check passes as soon as any value of any row equals
                            // columnName; a row whose values include "CODE" matches columnName
                            // "CODE".
                            Vector<Hashtable<String, Object>> fieldsData = value.getFieldsData();
                            for (Hashtable<String, Object> fields : fieldsData) {
                                if(fields.contains(columnName)){
                                    return;
                                }
                            }
                            // This line is reached when the list is empty or no row matched, so
                            // the failure message names the missing column.
                            throw new Failure(FailureRef.of("COLUMN["+columnName+"] DOES NOT EXIST"));
                        } catch (FrontlineException ex){
                            // A FrontlineException while reading the field data is reported as the
                            // same missing-column failure, not as the underlying error.
                            throw new Failure(FailureRef.of("COLUMN["+columnName+"] DOES NOT EXIST"));
                        }
                    }
                }
        );
    }


}
