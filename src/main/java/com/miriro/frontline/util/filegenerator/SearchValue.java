/*
 * Copies the getter results of a values bean into that bean's own default-value map, under the
 * keys the templates use. Each method casts its argument to the concrete bean class, stores
 * strings with addDefaultValue and returns the argument itself rather than a copy. The JSP variant
 * also builds the Field and EditAction lists that templates iterate over.
 */
package com.miriro.frontline.util.filegenerator;

import com.miriro.frontline.util.filegenerator.values.IValuesActionJSP;
import com.miriro.frontline.util.filegenerator.values.IValuesCustomJSP;
import com.miriro.frontline.util.filegenerator.values.IValuesFieldJSP;
import com.miriro.frontline.util.filegenerator.values.IValuesJava;
import com.miriro.frontline.util.filegenerator.values.bean.ValuesCustomJSP;
import com.miriro.frontline.util.filegenerator.values.bean.ValuesJava;

public class SearchValue {

   public static Values SearchJavaValue(IValuesJava v) {

      Values result;
      /* construction des valeurs */
      result = (ValuesJava) v;
      /* variables du fichier BeanExtension.java */
      result.addDefaultValue("classNameExtension", v.getObject().getClassNameExtension());
      /* variables du fichier Bean.java */
      result.addDefaultValue("classNameBean", v.getObject().getClassNameBean());
      result.addDefaultValue("classBean", v.getObject().getClassBean());
      /* variables du fichier BaseHelper.java */
      result.addDefaultValue("classNameBaseHelper", v.getObject().getClassNameBaseHelper());
      // classNameBean is put a second time from the same getter, so the map still holds one entry,
      // since a later put of a key replaces the earlier one.
      result.addDefaultValue("classNameBean", v.getObject().getClassNameBean());
      result.addDefaultValue("classBaseHelper", v.getObject().getClassBaseHelper());
      /* variables du fichier Helper.java */
      result.addDefaultValue("classNameHelper", v.getObject().getClassNameHelper());
      // Keys are case-sensitive: Java templates see varbean, while the JSP search sets varBean.
      result.addDefaultValue("varbean", v.getObject().getVarBean());

      return result;
   }

   public static Values SearchJSPValue(IValuesCustomJSP v) {
      Values result;
      /* construction des valeurs */
      result = (ValuesCustomJSP) v;
      /* variables du fichier de mapping */
      result.addDefaultValue("link_edit", v.getMapping().getLink_edit());
      result.addDefaultValue("link_create", v.getMapping().getLink_creation());
      result.addDefaultValue("link_read", v.getMapping().getLink_read());
      result.addDefaultValue("link_save", v.getMapping().getLink_save());
      result.addDefaultValue("link_delete", v.getMapping().getLink_delete());
      result.addDefaultValue("object", v.getMapping().getType());
      result.addDefaultValue("list_name", v.getMapping().getList_name());
      result.addDefaultValue("file_edit", v.getMapping().getFile_edit());
      result.addDefaultValue("file_editaction", v.getMapping().getFile_editAction());
      result.addDefaultValue("file_read", v.getMapping().getFile_read());
      result.addDefaultValue("file_readaction", v.getMapping().getFile_readAction());
      // variables génériques
      result.addDefaultValue("classBean", v.getObject().getClassBean());
      result.addDefaultValue("varBean", v.getEditPage().getVarBean());
      // variables du fichier edit
      result.addDefaultValue("link_bigtab", v.getEditPage().getBigTabLink());
      result.addDefaultValue("link_form", v.getEditPage().getFormLink());
      // object is set again from the same getType call as above, so its value does not change.
      result.addDefaultValue("object", v.getMapping().getType());
      result.addDefaultValue("title", v.getEditPage().getJSPTitle());
      result.addDefaultValue("button_delete", v.getReadPage().getButtonDelete());
      result.addDefaultValue("button_edit", v.getReadPage().getButtonEdit());
      // file_mapping and directory_jsp also fill the $$_..._$$ placeholders in GenerateJsp's
      // output paths.
      result.addDefaultValue("file_mapping", v.getFileNameMapping());
      result.addDefaultValue("directory_jsp", v.getJspDirectoryName());

      // iterables
      for (IValuesFieldJSP f : v.getObject().getFields()) {
         // Unlike default values, iterable entries accumulate, with one new Values added per field
         // on every call, so this runs once per object. Fields come out in the order they are
         // added.
         Values field = new Values();
         field.addDefaultValue("fldSQL", f.getSqlName());
         result.addToIterable("Field", field);
      }
      for (IValuesActionJSP a : v.getEditPage().getActions()) {
         Values action = new Values();
         action.addDefaultValue("href", a.getHref());
         action.addDefaultValue("code", a.getMessageCode());
         action.addDefaultValue("alt", a.getMessageAlt());
         // Each action adds a Values with href, code and alt under EditAction, in the order
         // getActions returns them.
         result.addToIterable("EditAction", action);
      }
      return result;
   }
}
