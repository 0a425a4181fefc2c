/*
 * Generates the database DDL that goes with transferring a field definition: on creation it adds a
 * column or a multi-valued Mva side table, otherwise it resizes a text column, and it also builds
 * the matching rollback. setSrcData must run first, because it builds the temporary FieldBean that
 * getModificationSQL and getRollbackSQL read from this.field; the rest works straight from the
 * srcData and destData maps. Table radicals come from the data dictionary, falling back to
 * newObjMap entries keyed "Objects_rad||<sql>" for objects created in the same transfer. Every
 * emitted statement is followed by "\n_##SEP##_".
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class FieldMetaData extends MiriroBaseMetaData<FieldBean> {

    //when object creation, will be set while getting modification SQL
    String constraint = null;
    /**
     * Temporary bean built from srcData by createFieldBean; it is null until a setSrcData call
     * succeeds, and its multi-valued flag decides between a column and an Mva table in both SQL
     * builders.
     */
    FieldBean field = null;

    public FieldMetaData(FlContext context){
        super(context);
    }

    /**
     * Fields are identified by their FldSql column name alone.
     */
    public ArrayList<String> getKeyFields(){
        ArrayList<String> keyFields = new ArrayList<String>();
        keyFields.add("FldSql");
        return keyFields;
    }

    public String getObjectName(){
        return "Field";

    }

    /**
     * Update method to add custom behavior when setting source data
     * @param srcData
     */
    public void setSrcData(HashMap<String, Object> srcData){
       // createFieldBean reads srcData, so it runs after the base setter.
       super.setSrcData(srcData);
       try{
        createFieldBean(); //saves field bean to this.field; used when creating SQL
       } catch (FrontlineException fe){
           // A failure is only logged; this.field then keeps its previous value.
           logger.error("Error setting temp field bean", fe);
       }

    }

    public String getModificationSQL(){
        StringBuilder modif = new StringBuilder();
        modif.append(super.getModificationSQL());

        // On creation the new column is registered in newFieldTypes under its FldSql before the
        // DDL is built; a multi-valued field gets its own Mva table instead of a column on the
        // owning table.
        if (isCreation){
            String sql = (String) srcData.get("FldSql");
            //don't need to keep old property for this.field here
            newFieldTypes.put(sql, this.field);

            try {
                if (field.isFldMultival()){
                    modif.append(createMvaField(field));
                } else{
                    modif.append(getSqlAddField());
                }

            } catch (FrontlineException e) {
                // The checked FrontlineException is rethrown unchecked because this method
                // declares none; the original is kept as the cause.
                throw new IllegalStateException(e.getMessage(), e);
            }

        } else{
            // For an existing field only a text size change is emitted; checkFieldSize returns
            // null when nothing differs.
            String sizeChangeStr = checkFieldSize();
            if (sizeChangeStr != null){
                modif.append(sizeChangeStr);
            }


        }

        return modif.toString();
    }

    public String getRollbackSQL(){
        StringBuilder rollback = new StringBuilder();
        // Rollback drops the added column or, for multi-valued fields, the Mva constraints and
        // table.
        rollback.append(super.getRollbackSQL() + "\n");
        if (this.isCreation){
            try {
                if (field.isFldMultival()){
                    rollback.append(dropMvaField(field));
                } else {
                    rollback.append(getSqldropField());
                }
            } catch (FieldNotInitializedException e) {
                // Failures are only printed to the error stream, so the rollback then holds just
                // the base statements.
                e.printStackTrace();

            } catch (FrontlineException e) {
                e.printStackTrace();
            }
        }
        return rollback.toString();
    }



    /**
     * Builds the SQL altering a text column whose size differs between source and destination
     * @return the alter statement, or null when nothing has to change
     */
    private String checkFieldSize(){
        // getType maps any unknown or missing type code to "Text", so such fields also pass this
        // check.
        String fldType = getType((String) srcData.get("FldFltID"));
        if (!"Text".equalsIgnoreCase(fldType)){
            //only care about text fields
            return null;
        }

        //don't care about FldObj or FldTab specifications
        if (srcData.get("FldFobID") != null || srcData.get("FldTabID") != null){
            return null;
        }




        //three cases: 1. Size has increased, 2. Size is unchanged, 3. Size has decreased,
        if (destData == null){
            return null; //field doesn't exist yet in dest
        }
        String fldSql = (String) srcData.get("FldSql");
        ArrayList<String> fldObjAL = (ArrayList<String>) srcData.get("FldObjID");
        // The owning table comes from the first FldObjID entry; without one, no ALTER statement
        // can be addressed.
        if (fldObjAL == null || fldObjAL.size() == 0){
            logger.warn("No FldObjID specified in source. Cannot continue");
            return null;
        }
            String fldObjID = fldObjAL.get(0);
            String fldObjSql = null;
            Number srcSize = (Number) srcData.get("FldSize");
            Number dstSize = (Number) destData.get("FldSize");
            try{
                // The entry is an object ID that is resolved to its table name through the data
                // dictionary; if the lookup throws or finds nothing, the raw ID is used as the
                // table name.
                ObjectsBean objBean = context.getDataDictionary().getTable("id", fldObjID);
                if (objBean != null){
                    fldObjSql = objBean.getObjSql();
                }
            } catch (FrontlineException fne){

            }
            if (fldObjSql == null){
                fldObjSql = fldObjID;
            }
            // Size cases, traced: src 100 and dst 50 widens to VARCHAR(100); src 50 and dst 100
            // logs a truncation warning and still narrows to 50; equal sizes return null; a null
            // source size switches to the dialect's unbounded text type; a null destination size
            // with a set source size takes the source size.
            if (srcSize == null && dstSize == null){
                return null;
            } if (srcSize == null){
                //if source size is null, that's always acceptable (it's at its biggest)
            } else if (dstSize == null || srcSize.intValue() > dstSize.intValue()){
            } else if (srcSize.intValue() == dstSize.intValue()){
                return null; //no problem
            } else if (srcSize.intValue() < dstSize.intValue()){
                logger.warn("Possible data truncation for field " + fldSql + ". Old Size: " + dstSize + " New Size: " + srcSize);
            }
            StringBuilder rtrn = new StringBuilder();
            // Each dialect gets its own syntax; for example, PostgreSQL with table Customers,
            // FldSql Name and size 100 yields "ALTER TABLE Customers ALTER COLUMN Name TYPE
            // VARCHAR(100)". Oracle's unbounded case asks FieldBean.getSQLType for the type with
            // size 0, and DB2's uses VARCHAR(4000).
            if (context.isDbMsSqlServer()){
                rtrn.append("ALTER TABLE " + fldObjSql + " ALTER COLUMN " + fldSql);
                if (srcSize == null){
                    rtrn.append(" NTEXT");
                } else {
                    rtrn.append(" NVARCHAR(" + srcSize.intValue() + ")");
                }
            } else if (context.isDbOracle()){
                rtrn.append("ALTER TABLE " + fldObjSql + " MODIFY (" + fldSql + " ");
                if (srcSize == null){
                    rtrn.append(FieldBean.getSQLType(context, srcData.get("FldFltID").toString(), 0L));
                } else {
                    rtrn.append("VARCHAR2(" + srcSize.intValue() + ")");
                }
                rtrn.append(")");
            } else if (context.isDbSybaseASA() || context.isDbSybaseASE()){
                rtrn.append("ALTER TABLE " + fldObjSql + " ALTER COLUMN " + fldSql);
                if (srcSize == null){
                    rtrn.append(" TEXT");
                } else {
                    rtrn.append(" VARCHAR(" + srcSize.intValue() + ")");
                }
            } else if (context.isDbDB2()){
                rtrn.append("ALTER TABLE " + fldObjSql + " ALTER COLUMN " + fldSql + " SET DATA TYPE ");
                if (srcSize == null){
                    rtrn.append(" VARCHAR(4000)");
                } else {
                    rtrn.append(" VARCHAR(" + srcSize.intValue() + ")");
                }
            } else if (context.isDbPostgreSQL()){
                rtrn.append("ALTER TABLE " + fldObjSql + " ALTER COLUMN " + fldSql + " TYPE ");
                if (srcSize == null){
                    rtrn.append(" TEXT");
                } else {
                    rtrn.append(" VARCHAR(" + srcSize.intValue() + ")");
                }
            }
        rtrn.append("\n" + "_##SEP##_");
        return rtrn.toString();

    }

    /**
     * Builds the ADD column statement, plus a RefValues foreign key when FldTabID is set and a
     * foreign key to the referenced object's table when FldFobID is set; it throws when FldObjID
     * is missing or FldFltID is empty.
     */
    private String getSqlAddField() throws FrontlineException{
        String sql = null;
        ArrayList<String> tmpAL = (ArrayList<String>) srcData.get("FldObjID");
        if (tmpAL == null){
            throw new FrontlineException("No FldObjID specified");
        }
        String fldFltID = (String) srcData.get("FldFltID");
        if (StringUtils.isEmpty(fldFltID)){
            logger.warn("Field " + srcData.get("FldSql") + " does not have a field type set. Please check xml");
            throw new FrontlineException("Field " + srcData.get("FldSql") + " does not have a field type set. Please check xml");
        } else {

        // Unlike checkFieldSize, this uses the first FldObjID entry directly as the table name,
        // without a dictionary lookup.
        String fobObjSql = tmpAL.get(0);
        StringBuilder sqlQueryAdd = new StringBuilder();

        //Specifies whether or not this field is a foreign key to the dictionary
        String size;
        // Plain columns take their type from FldFltID and FldSize (0 when unset); reference
        // columns use the ID type with FldSize, defaulting to 16. FldSize must be an Integer here
        // for the cast.
        if (srcData.get("FldFobID") == null && srcData.get("FldTabID") == null){
            //if the current field is not the foreign key neither of an object, neither of a table
            size = FieldBean.getSQLType(context, srcData.get("FldFltID").toString(), srcData.get("FldSize") == null ? 0L : ((Integer)srcData.get("FldSize")).intValue());
        }
        else{
            size = FieldBean.getSQLType(context, "ID", srcData.get("FldSize") != null ? ((Integer) srcData.get("FldSize")).intValue() : 16L);
        }
        sqlQueryAdd.append("ALTER TABLE " + fobObjSql + " ADD " + srcData.get("FldSql") + " " + size + "\n" + "_##SEP##_");


            //If field has a table foreign key, specify to DB
            if (srcData.get("FldTabID") != null){
                // Reference-list fields point at RefValues.RefID through a constraint named
                // FK_<FldSql>_ref.
                sqlQueryAdd.append("ALTER TABLE " + fobObjSql + " ADD CONSTRAINT FK_" + srcData.get("FldSql") + "_ref FOREIGN KEY (" + srcData.get("FldSql") + ") REFERENCES RefValues (RefID)\n" + "_##SEP##_");
            }

            //Specifies whether or not this field is a foreign key to another object
            if (srcData.get("FldFobID")!=null){
                ArrayList<String> fldFobAL = (ArrayList<String>) srcData.get("FldFobID");
                String fldFobRad = null;
                String fldFobSQL = fldFobAL.get(0);
                try{
                    // The referenced table's radical comes from the dictionary first; a
                    // FrontlineException is ignored so that the newObjMap fallback below can
                    // supply the radical of an object created in the same transfer.
                    fldFobRad = dico.getTable("sql", fldFobSQL).getObjRadical();
                } catch (FrontlineException fe){

                }
                if (StringUtils.isEmpty(fldFobRad)){
                //if its radical cannot be found in database , load it from new object table(radical and sql)
                    fldFobRad = newObjMap.get("Objects_rad||" + fldFobSQL);
                }
                if(StringUtils.isEmpty(fldFobRad)){
                    throw new FrontlineException("Aucun radical n'a pu etre trouv\u00e9 ni dans la source, ni dans la destination");
                }

                //custom construction of an add constraint
                //defines a new constraint and set its name to global constriant variable
                constraint = "FK_" + srcData.get("FldSql") + "_" + fldFobRad;
                // Example: FldSql CusOwner referencing table Users with radical Usr gives
                // constraint FK_CusOwner_Usr and REFERENCES Users (UsrID), so the target key
                // column is always <radical>ID.
                sqlQueryAdd.append("ALTER TABLE " + fobObjSql + " ADD CONSTRAINT ");
                sqlQueryAdd.append(constraint + " FOREIGN KEY (" + srcData.get("FldSql") + ") REFERENCES " + fldFobSQL + " (" + fldFobRad + "ID)");

                // delete policy: 2 = cascade, 3 = set null
                if (srcData.get("FldDelPolicy") != null ){
                    // Cascade and set-null are compared separately; any other policy value adds no
                    // ON DELETE clause.
                    if (((Integer)srcData.get("FldDelPolicy")).intValue() == FieldBean.DEL_POLICY_CASCADE){
                        sqlQueryAdd.append(" ON DELETE CASCADE");
                    }
                    if (((Integer) srcData.get("FldDelPolicy")).intValue() == FieldBean.DEL_POLICY_SET_NULL){
                        sqlQueryAdd.append(" ON DELETE SET NULL");
                    }
                }
                sqlQueryAdd.append("\n" + "_##SEP##_");

            }
            sql = sqlQueryAdd.toString();
        }
        return  sql;
    }



    /**
     * Drops the column added by getSqlAddField from the first FldObjID table; it is called only
     * from the rollback of a creation that is not multi-valued.
     */
    private String getSqldropField(){

            String sql = null;
            StringBuilder sqlQueryRollback = new StringBuilder();
            ArrayList<String> listFob = (ArrayList<String>)srcData.get("FldObjID");
            String tabl = listFob.get(0);
            sqlQueryRollback.append("ALTER TABLE " + tabl + " DROP COLUMN " + srcData.get("FldSql") + "\n" + "_##SEP##_");
            sql = sqlQueryRollback.toString();
            return  sql;
    }



    /**
     * Create a temporary field bean with the source data set
     * @throws FrontlineException
     */
    private void createFieldBean() throws FrontlineException {
        FieldBean fld = new FieldBean();

        fld.setFldSql((String) srcData.get("FldSql"));

        // FldFltID may arrive as a list, in which case only its first element is kept, or as a
        // scalar converted with toString.
        Object fldFltObj = srcData.get("FldFltID");
        String fldFltVal;
        if (fldFltObj instanceof ArrayList){
           fldFltVal = ((ArrayList) fldFltObj).get(0).toString();
        } else{
           fldFltVal = fldFltObj == null ? null : fldFltObj.toString();
        }
        fld.setFldFltID(fldFltVal);

        ArrayList<String> listTabID = (ArrayList<String>) srcData.get("FldTabID");
        if (listTabID != null){
            fld.setFldTabID(listTabID.get(0));
        }
        // FldFobID and FldObjID are accepted as lists or, with a warning, as strings converted by
        // convertToArrayList; multiple entries are joined with "#_#", so [A, B] becomes "A#_#B".
        Object fldFobObj = srcData.get("FldFobID");
        ArrayList<String> alFob = null;
        if (fldFobObj != null){
            if (fldFobObj instanceof ArrayList){
                alFob = (ArrayList<String>) fldFobObj;
            } else{
                logger.warn("FldFob is passed in as a string, it should be an arraylist");
                alFob = convertToArrayList(fldFobObj.toString());
            }
        }
        String fldFob = "";
        if (alFob != null){
            for (String s : alFob){
                if(StringUtils.isNotEmpty(fldFob)){
                    fldFob = fldFob + "#_#";
                }
                fldFob = fldFob + s;
            }
        }
        fld.setFldFobID(fldFob);

        fld.setFldID(ID);


        fld.setFldMultival((Boolean) srcData.get("FldMultival"));

        Object fldObjIDAL = srcData.get("FldObjID");

        // Without FldObjID the method returns before this.field is assigned, so the bean is not
        // stored and FldStd is never copied.
        if (fldObjIDAL == null){
            logger.error("No FldObjID specified. This shouldn't happen");
            return;
        } else{
            ArrayList<String> al;
            if(fldObjIDAL instanceof  ArrayList){
                al = (ArrayList<String>) fldObjIDAL;
            } else{
                logger.warn("FldObjID passed in as a string. It should be an array list");
                al = convertToArrayList(fldObjIDAL.toString());
            }
            //now convert arraylist to string for setting
            String fldObj = "";
            for (String s : al){
                if(StringUtils.isNotEmpty(fldObj)){
                    fldObj = fldObj + "#_#";
                }
                fldObj = fldObj + s;
            }
            fld.setFldObjID(fldObj);
        }
        fld.setFldStd((Boolean) srcData.get("FldStd"));
        this.field = fld;
    }

    /**
     * Creates a multi-valued field.
     * @return the SQL creating the Mva table and its constraints
     * @throws FrontlineException
     */
    public String createMvaField(FieldBean fld) throws FrontlineException {
        ObjectsBean fob = null;
        String fldSql = fld.getFldSql();
        String objRad = "";
        StringBuilder requeteCreateMva = new StringBuilder();
        // Example: FldSql Tags of type VARCHAR gives table MvaTags with columns MvaID, MvaColID,
        // MvaText and MvaPosition; the value column's name comes from getType.
        requeteCreateMva.append("\nCREATE TABLE Mva" + fldSql);
        requeteCreateMva.append(" (MvaID " + FieldBean.getSQLType(context, "ID") +" not null PRIMARY KEY, ");
        requeteCreateMva.append("MvaColID " + FieldBean.getSQLType(context, "ID") + " not null, ");
        // Reference fields store IDs, so their value column uses the ID type with size 16 instead
        // of the field's own type.
        if (srcData.get("FldTabID") == null && srcData.get("FldFobID") == null){
        requeteCreateMva.append("Mva" + getType(fld.getFldFltID()) + " " +  FieldBean.getSQLType(context,fld.getFldFltID()) + ", ");
        }
        else{
            requeteCreateMva.append("Mva" + getType(fld.getFldFltID()) + " " + FieldBean.getSQLType(context,"ID",16L) + ", ");
        }
        requeteCreateMva.append("MvaPosition " + FieldBean.getSQLType(context, "INTEGER") + " not null )" + "\n" + "_##SEP##_");

        String radTable = "";
        String fldObj = "";
        try{
            // The owning object's radical is looked up with all FldObjID entries joined by "#_#";
            // any FrontlineException is swallowed so that newObjMap can supply the radical.
            ArrayList<String> listObj = (ArrayList<String>)srcData.get("FldObjID");
            for (Iterator<String> iter = listObj.iterator();iter.hasNext();){
                String s = iter.next();
                if(StringUtils.isNotEmpty(fldObj)){
                    fldObj = fldObj + "#_#";
                }
                fldObj = fldObj + s;
            }
            fob = dico.getTable("sql",fldObj);
            objRad = fob.getObjRadical();
        } catch(FrontlineException fne){}

        if (StringUtils.isEmpty(objRad)) {
            objRad = newObjMap.get("Objects_rad||" + fldObj);


        }
        if (StringUtils.isEmpty(objRad)) {
            throw new FrontlineException(" [FieldMetaData] createMvaField() : error to load radical when create a new mva table");
        }
        // MvaColID holds the owning row's key, and ON DELETE CASCADE removes the Mva rows together
        // with their owner; the referenced table is the joined FldObjID string held in the bean.
        constraint = "FK_MC_" + fldSql + "_" + objRad;
        requeteCreateMva.append("ALTER TABLE Mva" + fldSql + " ADD CONSTRAINT " + constraint + " FOREIGN KEY (MvaColID) REFERENCES " + fld.getFldObjID() + " (" + objRad + "ID) ON DELETE CASCADE" + "\n" + "_##SEP##_");


        if (srcData.get("FldTabID") != null){
            //get radical from sql
            try{
                radTable = dico.getTable("rad",fld.getFldTabID()).getObjRadical();
            } catch(FrontlineException fne){

            }
            //!! may cause error is table is deleted while the mva field is alive
            if (StringUtils.isEmpty(radTable)){
                ArrayList<String> list = (ArrayList<String>)srcData.get("FldTabID");
                radTable = list.get(0);

            }

            // The reference-list value column points at RefValues.RefID under FK_MT_<FldSql>_ref.
            requeteCreateMva.append("ALTER TABLE Mva" + fldSql + " ADD CONSTRAINT FK_MT_" + fldSql + "_ref FOREIGN KEY (Mva" + getType(fld.getFldFltID()) + ") REFERENCES RefValues (RefID)" + "\n" + "_##SEP##_");
        }
        // For an object reference the value column points at the referenced table's <radical>ID;
        // here the newObjMap fallback is reached only when the dictionary lookup throws, and an
        // empty result is an error.
        if(fld.isFob()){
            //get radical from sql
            String fldRadFob;
            ArrayList<String> listFob = (ArrayList<String>)srcData.get("FldFobID");
            String fldFobSql = listFob.get(0);
            try{
                fob = dico.getTable("sql", fldFobSql);
                fldRadFob = fob.getObjRadical();
            } catch(FrontlineException fne){
                fldRadFob = newObjMap.get("Objects_rad||" + fldFobSql);
            }
            if(StringUtils.isEmpty(fldRadFob)){
                throw new FrontlineException("Error to load radical when create a new mva table for sql ");
            }
            requeteCreateMva.append("ALTER TABLE Mva" + fldSql + " ADD CONSTRAINT FK_MT_" + fldSql + "_" + fldRadFob + " FOREIGN KEY (Mva" + getType(fld.getFldFltID()) + ") REFERENCES " + fldFobSql + " (" + fldRadFob + "ID)" + "\n" + "_##SEP##_");
        }
        return requeteCreateMva.toString();
    }


    /**
     * Builds the rollback for createMvaField: it drops each foreign key under the same name scheme
     * and drops the Mva table last. It throws when the owning object's radical is found in neither
     * the dictionary nor newObjMap.
     */
    public String dropMvaField(FieldBean fld) throws FrontlineException {
        StringBuilder requeteDropMva = new StringBuilder();
        String fobRad = "";
        String fldFob = "";
        try{
            ArrayList<String> alFob = (ArrayList<String>)srcData.get("FldObjID");
            for (Iterator<String> iter = alFob.iterator();iter.hasNext();){
                String s = iter.next();
                if(StringUtils.isNotEmpty(fldFob)){
                    fldFob = fldFob + "#_#";
                }
                fldFob = fldFob + s;
            }
            ObjectsBean fob =dico.getTable("sql",fldFob);
            fobRad = fob.getObjRadical();
        } catch (FrontlineException fne){

        }

        if(StringUtils.isEmpty(fobRad) || fobRad == null){
            fobRad = newObjMap.get("Objects_rad||" + fldFob);
        }
        if(StringUtils.isEmpty(fobRad) || fobRad == null){
            throw new FrontlineException(" [FieldMetaData] dropMvaField() : error to load radical when create roolback for a new mva table");

        }

        // Example: FldSql Tags owned by a table with radical Cus drops FK_MC_Tags_Cus, the name
        // createMvaField gives the owner constraint.
        requeteDropMva.append("ALTER TABLE Mva" + fld.getFldSql() + " DROP CONSTRAINT FK_MC_" + fld.getFldSql() + "_" + fobRad + "\n" + "_##SEP##_");
        if (fld.isFob()){
            String fldFobSql = ((ArrayList<String>) srcData.get("FldFobID")).get(0);
            String fldRadFob;
            try{
                fldRadFob = dico.getTable("sql", fldFobSql).getObjRadical();
            } catch(FrontlineException fne){
                fldRadFob = newObjMap.get("Objects_rad||" + fldFobSql);
            }
            requeteDropMva.append("ALTER TABLE Mva" + fld.getFldSql() + " DROP CONSTRAINT FK_MT_" + fld.getFldSql() + "_" + fldRadFob + "\n" + "_##SEP##_");

        }
        // FK_MT_<FldSql>_ref is the RefValues constraint name that createMvaField uses.
        if (fld.isRef()){
            requeteDropMva.append("ALTER TABLE Mva" + fld.getFldSql() + " DROP CONSTRAINT FK_MT_" + fld.getFldSql() + "_ref" + "\n"+ "_##SEP##_");

        }
        requeteDropMva.append("DROP TABLE Mva" + fld.getFldSql() + "\n" + "_##SEP##_");
        return requeteDropMva.toString();
    }




    /**
     * Maps a type code to the category used in Mva column names and in the text-size check: DATE,
     * TIME and TIMESTAMP to DateTime, the integer codes to Integer, the floating codes to Float,
     * the character codes to Text, and BIT to Boolean. The groups don't overlap, so at most one
     * branch sets the result; null or any other code logs a warning and yields Text.
     */
    private String getType(String codeType){
        String rtrn = null;
        if ("DATE".equals(codeType) || "TIME".equals(codeType) || "TIMESTAMP".equals(codeType)){
            rtrn = "DateTime";
        }
        if ("INTEGER".equals(codeType) || "BIGINT".equals(codeType) || "SMALLINT".equals(codeType)){
            rtrn = "Integer";
        }
        if ("FLOAT".equals(codeType) || "DOUBLE".equals(codeType) || "REAL".equals(codeType)){
            rtrn = "Float";
        }
        if ("CHAR".equals(codeType) || "VARCHAR".equals(codeType) || "LONGVARCHAR".equals(codeType) || "CLOB".equals(codeType)){
            rtrn = "Text";
        }
        if ("BIT".equals(codeType)){
            rtrn = "Boolean";
        }
        if (rtrn == null){
            logger.warn("Unknown codeType (or none passed in) " + codeType + ". Returning default (Text)");
            rtrn = "Text";
        }
        return rtrn;
    }


}
