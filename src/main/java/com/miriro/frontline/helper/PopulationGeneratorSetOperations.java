/*
 * Fills a target population with entries by combining two existing populations through a SQL
 * difference, intersection or union over chosen PopulationEntry columns. Callers set both
 * population IDs and the operation, may set the comparison fields, and then call buildPopulation.
 * That method checks these inputs and fills unset target attributes from the sources. It saves the
 * target so it has an ID, runs one select over both sources, and inserts each result row as a new
 * entry of the target.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.IdFactory;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.PopulationHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;

/**
 * Builds a set operation generated population
 */
public class PopulationGeneratorSetOperations extends PopulationGenerator {
  
  public PopulationGeneratorSetOperations(HttpSession newSession, FlContext newContext, String newSelectionBean){
    super(newSession, newContext, newSelectionBean);
  }

  /**
   * the first population ID
   */
  private String firstPopID = null;
  /**
   * Set the first population ID
   * @param popID
   */
  public void setFirstPopulation(String popID){
    firstPopID=popID;
  }
  
  /**
   * the second population ID
   */
  private String secondPopID = null;
  /**
   * Set the second population ID
   * @param popID
   */
  public void setSecondPopulation(String popID){
    secondPopID=popID;
  }
  
  /**
   * the operation type : UNION, INTERSECTION, SUB, .... (see @PopulationOperation enum)
   */
  private PopulationBaseHelper.PopulationOperation operation = null;
  /**
   * Set the operation type : UNION, INTERSECTION, SUB, .... (see @PopulationOperation enum)
   * @param op
   */
  public void setOperation(PopulationBaseHelper.PopulationOperation op){
    operation=op;
  }
  
  /**
   * List of fields for comparison
   */
  private String compareFields = null;
  /**
   * Set the list of fields for comparison
   * @param fields
   */
  public void setCompareFields(String fields){
    // Semicolon-separated column names, concatenated into the SQL as given; a null or empty value
    // is replaced by the ten default entry columns when the build starts.
    compareFields=fields;
  }
  
  @Override
  public PopulationHelper buildPopulation(PopulationHelper targetPopulationHelper) throws FrontlineException, AccessDeniedException{
    // Both population IDs and the operation must be set before calling; the comparison fields are
    // the only optional input.
    if (targetPopulationHelper==null)
      throw new FrontlineException("PopulationGeneratorSetOperations: no target population");
    if (firstPopID==null || secondPopID==null)
      throw new FrontlineException("PopulationGeneratorSetOperations: there must be 2 populations for set operations");
    if (operation==null)
      throw new FrontlineException("PopulationGeneratorSetOperations: no operation is specified");

    context.getAccessControlManager();
    context.getDataDictionary();

    //rights
    int nbEnt = 0;

    // Colonnes concernees
    if (StringUtils.isEmpty(compareFields))
      compareFields="PpeEntID;PpePerID;PpeSilID;PpeSupID;PpeJouID;PpeFob1;PpeFob2;PpeFob3;PpeFob4;PpeFob5";
    
    //the population bean is taken from the passed helper
    PopulationBean resultBean = targetPopulationHelper.getBean();
    
    PopulationBean firstPopulation = new PopulationBean (firstPopID, context);
    PopulationBean secondPopulation = new PopulationBean (secondPopID, context);
    //check that both populations have the same pop type
    try {
      // Both sources must share a type; if either type cannot be read, the build also fails.
      if (firstPopulation.getPopType()!=secondPopulation.getPopType())
        throw new FrontlineException("[PopulationGeneratorSetOperations()] populations have different type.");
    } catch (FieldNotInitializedException e) {
      throw new FrontlineException("[PopulationGeneratorSetOperations()] unable to define populations type.");
    }
    //optionnal fields
    try {
      // The name is only read here to test whether it is set; when unset it becomes first name,
      // then the operation's name fragment, then second name, with a missing second name skipped.
      String pPopName = resultBean.getPopName();
    } catch (FieldNotInitializedException e) {
      String pPopName = firstPopulation.getPopName();
      pPopName += operation.getOperationPopName();
      try {
        pPopName += secondPopulation.getPopName();
      } catch (FieldNotInitializedException e2) {
      }
      targetPopulationHelper.setPopName(pPopName);
    }
    try {
      // The default comes from the target itself, else the first population, else the second, else
      // the literal "default name".
      String defaultName = resultBean.getPopDefault();
    } catch (FieldNotInitializedException e) {
      String defaultName = null;
      try {
        defaultName = firstPopulation.getPopDefault();
      } catch (FieldNotInitializedException e1) {
        try {
          defaultName = secondPopulation.getPopDefault();
        } catch (FieldNotInitializedException e2) {
          defaultName = "default name";
        }
      }
      resultBean.setPopDefault(defaultName);
    }
    //optionnal fields override with the 1st population fields values
    try {
      // Each copy below overwrites the target's value whenever the first population has that field
      // set; fields unset there leave the target unchanged.
      resultBean.setPopType(firstPopulation.getPopType());
    } catch (FieldNotInitializedException whatever) {}
    try {
      resultBean.setPopIsEnt(firstPopulation.isPopIsEnt());
    } catch (FieldNotInitializedException whatever) {}
    try {
      resultBean.setPopIsPer(firstPopulation.isPopIsPer());
    } catch (FieldNotInitializedException whatever) {}
    try {
      resultBean.setPopIsJou(firstPopulation.isPopIsJou());
    } catch (FieldNotInitializedException whatever) {}
    try {
      resultBean.setPopIsSil(firstPopulation.isPopIsSil());
    } catch (FieldNotInitializedException whatever) {}
    try {
      resultBean.setPopIsSup(firstPopulation.isPopIsSup());
    } catch (FieldNotInitializedException whatever) {}
    try {
      resultBean.setPopObj1(firstPopulation.getPopObj1());
    } catch (FieldNotInitializedException whatever) {}
    try {
      resultBean.setPopObj2(firstPopulation.getPopObj2());
    } catch (FieldNotInitializedException whatever) {}
    try {
      resultBean.setPopObj3(firstPopulation.getPopObj3());
    } catch (FieldNotInitializedException whatever) {}
    try {
      resultBean.setPopObj4(firstPopulation.getPopObj4());
    } catch (FieldNotInitializedException whatever) {}
    try {
      resultBean.setPopObj5(firstPopulation.getPopObj5());
    } catch (FieldNotInitializedException whatever) {}

    // life cycle
    resultBean.setPopInProgress(true);
    // The save must come before reading the ID, since every inserted entry references resultPopID.
    resultBean.save(); //mandatory
            
    String resultPopID = resultBean.getPopID();
    
    // The entry access check, requiring right level 2, runs only when the first population bean
    // carries a session.
    if (firstPopulation.getSession() != null) {
      PopulationEntryBean ppeBean = new PopulationEntryBean(session);
      //si au moins le droit de consultation
      if (!ppeBean.enforceAccess(2)){
        throw new AccessDeniedException();
      }
    }
    
    /** Retrive ID of actor **/
    String creID=null;
    // The creator is the session's "actorID" attribute, falling back to the system actor when
    // there is no session or no attribute.
    if (session!=null){
      creID=(String)session.getAttribute("actorID");
    }
    if (creID==null){
      /** System user **/
      creID=Utils.validateActor(context, "System", null);
    }
    
    // This order fixes both the select column order and the insert placeholder order, so result
    // column i maps to parameter i+2.
    Vector<String> vectCmpFlds = Utils.explodeList(compareFields, ";");
    StringBuilder query = new StringBuilder();
    
    //build the query according to the set operation to perform
    switch(operation) {
      // Keeps non-removed rows of the first population that have no matching non-removed row in
      // the second. Rows match when each compare field is equal or null on both sides, so a null
      // PpeFob1 in p1 matches a null PpeFob1 in p2.
      case SUB: 
        query.append("SELECT DISTINCT p1."+Utils.implodeList(vectCmpFlds, ", p1."));
        query.append(" FROM PopulationEntry p1 WHERE p1.PpePopID = " + Utils.formatToSQL(context, firstPopID));
        query.append(" AND (p1.PpeRemoved <> 1 OR p1.PpeRemoved IS NULL)");
        query.append(" AND NOT EXISTS ( SELECT DISTINCT PpeID FROM PopulationEntry p2");
        query.append(" WHERE p2.PpePopID = " + Utils.formatToSQL(context, secondPopID)+" AND (p2.PpeRemoved <> 1 OR p2.PpeRemoved IS NULL)");
        for(String strFld : vectCmpFlds){
          query.append(" AND ((p1."+strFld+" IS NULL AND p2."+strFld+" IS NULL) OR p1."+strFld+" = p2."+strFld+") ");
        }
        query.append(")");
        break;
      
      // Self-join of the two populations under the same null-tolerant matching; DISTINCT collapses
      // rows that match several partners.
      case INTERSECTION: 
        query.append("SELECT DISTINCT p1."+Utils.implodeList(vectCmpFlds, ", p1.") + " " +
            "FROM PopulationEntry p1, PopulationEntry p2");
        query.append(" WHERE p1.PpePopID = " + Utils.formatToSQL(context, firstPopID) + " AND p2.PpePopID = " + Utils.formatToSQL(context, secondPopID));
        query.append(" AND (p1.PpeRemoved <> 1 OR p1.PpeRemoved IS NULL) AND (p2.PpeRemoved <> 1 OR p2.PpeRemoved IS NULL)");
        for(String strFld : vectCmpFlds){
          query.append(" AND ((p1."+strFld+" IS NULL AND p2."+strFld+" IS NULL) OR p1."+strFld+" = p2."+strFld+")");
        }
        break;
      
      // Rows identical on every compare field, whether from one population or both, are merged
      // into one by DISTINCT.
      case UNION: 
        query.append("SELECT DISTINCT "+Utils.implodeList(vectCmpFlds, ", ") + " " +
            "FROM PopulationEntry");
        query.append(" WHERE PpePopID IN (" +
            Utils.formatToSQL(context, firstPopID) + ", " +
            Utils.formatToSQL(context, secondPopID) + ")");
        query.append(" AND (PpeRemoved <> 1 OR PpeRemoved IS NULL)");
        break;
      
      default : 
        throw new FrontlineException("[PopulationGeneratorSetOperations()] unknown operation method.");
    }
    
    logger.debug("[PopulationGeneratorSetOperations()] query ="+query.toString());

    boolean canInsertNonNominative = true;
    boolean mustInsertNonNominative = false;
    boolean wasEntInserted=false;
    
    IdFactory factory = context.getIdFactory();
    Connection con = null;
    Connection insCon = null;
    PreparedStatement pstmt = null;
    Statement stmt = null;
    ResultSet rs = null;
    
    try {
      con = context.getConnection();
      // Inserts go through a second connection while the result set on the first is still being
      // read.
      insCon = context.getConnection();
      
      stmt = con.createStatement();
      rs = stmt.executeQuery(query.toString());
      
      // Positions 1 to n+1 cover PpeID and the compare-field placeholders; with the ten default
      // fields this is 1 through 11.
      int[] indexes = new int[vectCmpFlds.size() + 1];
      for (int i=0; i<indexes.length; i++){
        indexes[i] = i + 1;
      }
      // Only PpeID and the compare fields are parameters; the target ID, creator, modifier, both
      // dates and the two 0 flags are literals fixed once, so every row gets the same values.
      String iQuery="INSERT INTO PopulationEntry (PpeID, PpePopID, "+
          Utils.implodeList(vectCmpFlds, ", ")+", PpeCreID, PpeModID, PpeCrDt, PpeUpd, PpeAdded, PpeRemoved) " +
          "VALUES ( ?, "+
          Utils.formatToSQL(context, resultPopID);
      for (int i = 0; i<vectCmpFlds.size(); i++){
        iQuery+=", ?";
      }
      iQuery+=", "+
          Utils.formatToSQL(context, creID)+", "+
          Utils.formatToSQL(context, creID)+", "+
          Utils.formatToSQL(context, new Date())+", "+
          Utils.formatToSQL(context, new Date())+", 0, 0)";
      
      iQuery = Utils.formatPreparedStatementQueryForUnicode(context, iQuery, indexes);
      pstmt = insCon.prepareStatement(iQuery);
      
      // Each row gets a fresh ID from the factory; null column values are bound as CHAR nulls
      // rather than strings.
      while (rs.next()){
        pstmt.clearParameters();
        pstmt.setString(1, factory.getID());
        for (int i=0; i<vectCmpFlds.size(); i++){
          String strID = rs.getString(i+1);
          if (strID!=null){
            pstmt.setString(i+2, strID);
          }else{
            pstmt.setNull(i+2, Types.CHAR);
          }
        }
        pstmt.executeUpdate();
      }
      
    } catch (SQLException ex){
      // Any SQL failure in the select or the inserts ends the build with a FrontlineException
      // carrying the exception class and message.
      logger.error("[PopulationGeneratorSetOperations()]"+ex.getClass().getName()+" : "+ex.getMessage());
      throw new FrontlineException("[[PopulationGeneratorSetOperations()] " + ex.getClass().getName() + " : " + ex.getMessage());
    } finally {
      // Each close is guarded separately, so a handle left null by an earlier failure, or a
      // failing close, does not stop the others from closing.
      try {rs.close();} catch(Exception e) { }
      try {stmt.close();} catch(Exception e) { }
      try {con.close();} catch(Exception e) { }
      try {pstmt.close();} catch(Exception e) { }
      try {insCon.close();} catch(Exception e) { }
    }


    // The helper passed in is returned as is; its bean was saved before the entries were inserted.
    return targetPopulationHelper;
  }
  
  /*  life cycle *
   * ************/
  @Override
  public String getPopulationType() {
    // Fixed type label reported for populations built by this generator.
    return "OPERATION";
  }


}
