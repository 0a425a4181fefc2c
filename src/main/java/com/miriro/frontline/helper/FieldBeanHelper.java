/*
 * Chooses, from a field's data type, the objects that turn its values to and from strings, and
 * then forwards each public call to the matching one. Five role fields (serializer, displayer,
 * localizer, writer, caster) all start as one shared default, and the constructor replaces only
 * the roles that the field's type needs. Multi-valued fields then get every role wrapped in one
 * collection writer that uses the single-value roles chosen for each item. setWallWriter can be
 * called after construction to replace how FOB fields are localized.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.custom.FieldBooleanWriter;
import com.miriro.frontline.helper.custom.FieldCollectionWriter;
import com.miriro.frontline.helper.custom.FieldDateAndTimeWriter;
import com.miriro.frontline.helper.custom.FieldDateWriter;
import com.miriro.frontline.helper.custom.FieldDecimalWriter;
import com.miriro.frontline.helper.custom.FieldIntWriter;
import com.miriro.frontline.helper.custom.FieldLongWriter;
import com.miriro.frontline.helper.custom.FieldRefWriter;
import com.miriro.frontline.helper.custom.FieldTimeWriter;

import java.util.List;

import javax.servlet.http.HttpSession;

public class FieldBeanHelper extends FieldBeanBaseHelper {

    /**
     * One shared default serves every role through casts, so it has to implement all five role
     * interfaces.
     */
    static FieldWriter doNothing = new NothingToDo();

    FieldSerializer serializer = (FieldSerializer) doNothing;

    FieldDisplayer displayer = (FieldDisplayer) doNothing;

    FieldLocalizer localizer = (FieldLocalizer) doNothing;

    FieldStringifier writer = (FieldStringifier) doNothing;

    FieldCaster caster = (FieldCaster) doNothing;

    /**
     * The type checks run in order and only the first match applies, so a field that is both a ref
     * and a string is handled as a ref.
     */
    public FieldBeanHelper(FieldBean fieldBean) throws FieldNotInitializedException {
        super(fieldBean);

        if (fieldBean.isRef()) {
            FieldRefWriter refWriter = new FieldRefWriter(context, fieldBean.getSqlTableName(), fieldBean.getFldSql());
            displayer = refWriter;
            localizer = refWriter;
            writer = refWriter;
            caster = refWriter;
        } else if (fieldBean.isFob()) {
            FobObjectWriter fobWriter = new FobObjectWriter(context, fieldBean.getFldFobID(), fieldBean.getSqlTableName(),
                                                            fieldBean.getFldSql());
            displayer = fobWriter;
            localizer = fobWriter;
            writer = fobWriter;
        } else if (fieldBean.isString()) {
            // nothing to do - default writer is adequate for string
        } else if (fieldBean.isBoolean()) {
            FieldBooleanWriter boolWriter = new FieldBooleanWriter();
            localizer = boolWriter;
            caster = boolWriter;
        } else if (fieldBean.isInteger() || fieldBean.isByte() || fieldBean.isShort()) {
            FieldIntWriter intWriter = new FieldIntWriter(context, fieldBean.getSqlTableName(), fieldBean.getFldSql());
            caster = intWriter;
        } else if (fieldBean.isLong()) {
            FieldLongWriter longWriter = new FieldLongWriter(context, fieldBean.getSqlTableName(), fieldBean.getFldSql());
            caster = longWriter;
        } else if (fieldBean.isFloat() || fieldBean.isDouble()) {
            FieldDecimalWriter decimalWriter = new FieldDecimalWriter(context, fieldBean.getSqlTableName(),
                                                                      fieldBean.getFldSql());
            serializer = decimalWriter;
            writer = decimalWriter;
            caster = decimalWriter;
        } else if (fieldBean.isDateTime()) {
            FieldDateAndTimeWriter dateandtimeWriter = new FieldDateAndTimeWriter(context);
            serializer = dateandtimeWriter;
            localizer = dateandtimeWriter;
            writer = dateandtimeWriter;
            caster = dateandtimeWriter;
        } else if (fieldBean.isTime()) {
            FieldTimeWriter timeWriter = new FieldTimeWriter(context);
            serializer = timeWriter;
            localizer = timeWriter;
            writer = timeWriter;
            caster = timeWriter;
        } else if (fieldBean.isDate()) {
            FieldDateWriter dateWriter = new FieldDateWriter(context);
            serializer = dateWriter;
            localizer = dateWriter;
            writer = dateWriter;
            caster = dateWriter;
        }

        // Must run after the type branch: the collection writer gets the roles chosen above and
        // then takes over all five, so each item in a multi-valued field is handled by the
        // type-specific roles.
        try {
            if (fieldBean.isFldMultival()) {
                FieldCollectionWriter collectionWriter = new FieldCollectionWriter(serializer, localizer, writer, displayer,
                                                                                   caster);
                serializer = collectionWriter;
                displayer = collectionWriter;
                localizer = collectionWriter;
                writer = collectionWriter;
                caster = collectionWriter;
            }
        } catch (FieldNotInitializedException e) {
        //do nothing
        }

    }

    @Override
    public String toString(Object value) {
        return writer.write(value);
    }

    public String getDisplayString(String value) {
        return displayer.getDisplayString(value);
    }

    public List<String> getValues(String value) {
        return displayer.getValues(value);
    }

    public String serialize(Object value) {
        return serializer.serialize(value);
    }

    public String getLocalized(String string, HttpSession session) throws FrontlineException {
        return localizer.getLocalized(string, session);
    }

    public Object getObjectValue(String value) {
        return caster.toObject(value);
    }

    /**
     * Changes FOB fields only; every other field keeps its roles.
     */
    public void setWallWriter() {
        try {
            // A single-valued FOB keeps its writer and displayer, and its localizer now returns
            // the "FOB not localized" error writer.
            if (bean.isFob() && !bean.isFldMultival()) {
                localizer = new ErrorWriter("FOB not localized");
            } else if (bean.isFob() && bean.isFldMultival()) {
                FobObjectWriter fobWriter = new FobObjectWriter(context, bean.getFldFobID(), bean.getSqlTableName(),
                                                                bean.getFldSql());
                // For a multi-valued FOB the new collection writer uses the default serializer and
                // caster, the error localizer, and the FOB writer for writing and display. The
                // caster field is not reassigned here and keeps its earlier value.
                FieldCollectionWriter collectionWriter = new FieldCollectionWriter(
                        (FieldSerializer) doNothing, new ErrorWriter("FOB not localized"), fobWriter, fobWriter,
                        (FieldCaster) doNothing);
                serializer = collectionWriter;
                displayer = collectionWriter;
                localizer = collectionWriter;
                writer = collectionWriter;
            }
        } catch (Exception e) {
            // If building the writers fails, a FOB field still gets the error localizer, and its
            // other roles stay unchanged.
            if (bean.isFob()) {
                localizer = new ErrorWriter("FOB not localized");
            }
        }
    }

}
