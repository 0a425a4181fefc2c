/*
 * Exposes Frontline records to SOAP clients through a stateful facade whose failures surface as
 * Axis faults. authenticate validates a login and fills a FakeSession with the actor ID, the
 * context path, a FlLocale and a time zone. Every other public method throws an AxisFault with
 * code "401" until that session exists. Read methods either build a key clause or take caller
 * clauses, call BasicBean.listSummary, and turn the returned Hashtables into strings, hashtables
 * or hand-built XML. Write methods load or create a bean by reflection, set its properties and
 * save it. The FlContext is loaded lazily by getContext, and the date and number formatting reads
 * the FlLocale that authenticate stores, so authenticate must run first on each instance.
 */
package com.miriro.frontline.ws;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.axis.AxisFault;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Classe principale d'un objet de type WebService.
 **/
public class FacadeMIRIRO implements IFacadeMIRIRO,Serializable
{
    /**
     * Among the methods here, only getObjectList writes to this logger; the others print stack
     * traces to standard error.
     */
    private static final Log logger = LogFactory.getLog(FacadeMIRIRO.class);

    /** objet de session de la facade */
    public FakeSession session1 = null;
    
    /** objet de contexte de la facade */
    public transient FlContext context = null;

    /** id. de l'utilisateur connecte */
    public String actorID= null;

    /** chemin d'acces au context de Frontline */
    public String cheminContext = null;
    
    /* objet de conversion des objets Java List au format XML Frontline */
    public TransformXML transform = null;

    /**
     * Methode permettant d'authentifier un utilisateur par son login et mot de passe.
     * Retour d'un vrai si l'utilisateur a pu etre authentifie, un faux sinon.
     **/
    public boolean authenticate(String login, String password)
    {
        // resultat stays false both when the credentials are rejected and when any exception is
        // thrown, so a false return does not tell the two apart.
        boolean resultat = false;
        try
        {
            // on recupere l'id. d'acteur s'il est bien connecte
            actorID = Utils.validateActor(getContext(), login, password);

            // A null actor ID means the credentials were rejected, so no new FakeSession is built
            // on this path.
            if (actorID != null)
            {
                // la session de la facade est materialisee par des valeurs contenues dans une instance de FakeSession
                session1 = new FakeSession();
                // enregistrement de l'id. de l'utilisateur connecte
                session1.setAttribute("actorID",actorID);

                // enregistrement du chemin d'acces au context de Frontline
                session1.setAttribute("contextPath",cheminContext);

                // The values of ActLngPrinc, ActCtrID and ActTzoID are read back below to build
                // the session locale and time zone.
                String[] fields = {"ActLngPrinc","ActCtrID","ActTzoID"};
                // A single group holding a single clause: formatToSQL turns the actor ID into the
                // literal on the right of "ActID = ".
                String[][] query = {{"ActID = "+Utils.formatToSQL(getContext(), actorID)}};
                Vector actVec = null;
                actVec = ActorBean.listSummary(getContext(), fields, query);

                // When no actor row comes back, the session holds only actorID and contextPath,
                // and the FlLocale attribute read later by formatProperty and by the XML methods
                // stays absent.
                if (actVec!=null && actVec.size()>0)
                {
                    // Only the first row is used, since ActID selects a single actor.
                    Hashtable actData = (Hashtable)actVec.firstElement();
                    String actLngID = (String)actData.get("ActLngPrinc");
                    // The language attribute is stored only when present, but FlLocale.getInstance
                    // below still receives the value even when it is null.
                    if (actLngID!=null)
                        session1.setAttribute("actorLng",actLngID);

                    String actCtrID = (String)actData.get("ActCtrID");

                    // Every branch below sets a time zone on this locale before it is stored in
                    // the session.
                    FlLocale locale = FlLocale.getInstance(getContext(), actLngID, actCtrID);

                    String actTzoID = (String)actData.get("ActTzoID");
                    if (actTzoID != null)
                    {
                        DataDictionary dico = getContext().getDataDictionary();
                        // Maps the ActTzoID reference ID to its Te2 display value for Tzo, and
                        // that value is then passed to TimeZone.getTimeZone as a zone ID.
                        String tzoCode = (String)dico.getRefDisp("Tzo", "Te2", actTzoID);
                        if (tzoCode != null)
                        {
                            TimeZone timezone = TimeZone.getTimeZone(tzoCode);
                            // TimeZone.getTimeZone returns GMT rather than null for an
                            // unrecognised ID, so an unknown code leaves the session on GMT, not
                            // on the default zone.
                            if (timezone != null)
                            {
                                session1.setAttribute("timezone", timezone);
                                locale.setTimeZone(timezone);
                            }
                        }
                        else
                        {
                            // There is no display code for the referenced zone, so the JVM default
                            // zone is used, the same as when the actor has no zone at all.
                            session1.setAttribute("timezone", TimeZone.getDefault());
                            locale.setTimeZone(TimeZone.getDefault());
                        }
                    }
                    else
                    {
                        session1.setAttribute("timezone", TimeZone.getDefault());
                        locale.setTimeZone(TimeZone.getDefault());
                    }

                    // Stored under "FlLocale"; formatProperty, getRefDisp, getRefList and the XML
                    // methods all read it back under this key.
                    session1.setAttribute("FlLocale",locale);
                }

                // Success depends only on the credential check; a missing actor row still reports
                // true.
                resultat = true;
            }
            else
                resultat = false;
        }
        catch (Exception e)
        {
            // Exceptions are swallowed here, and the method then returns whatever resultat holds
            // at that point.
            e.printStackTrace();
        }
        return resultat ;
    }

    /**
     * Methode retournant les valeurs du champ champs seulement d'un objet de type table.
     * L'objet table est identifie par la cle id.
     * Les valeurs sont retournees au format brut, les dates au format dd/MM/yyyy HH:mm:ss
     * et les valeurs multiples separees par |
     **/
    public String[] getSingleObject(String table,String id,String[] champs) throws AxisFault
    {
	// On success this holds one string per requested field; every failure is rethrown as a fault,
	// so null is never returned after a failure.
	String[] resultat = null ;
        String[][] query = null;

	// The same guard opens every public method after authenticate: a null session1 means nobody
	// has authenticated on this instance.
	if (session1 != null)
	{
            try
            {
               /* on recupere l'objet equivalent Frontline free de l'objet frontline custom*/
               DataDictionary dico = context.getDataDictionary();
               // Resolves the table name to its dictionary entry. Its radical plus "ID" names the
               // key column, so a radical "Lut" gives the clause "LutID = " followed by the
               // formatted id.
               ObjectsBean monObj = dico.getTable("Sql", table);
               /* on recupere le radical de l'objet */
               String radical = monObj.getObjRadical();
               /* generation de l'ossature du nom de champs contenant l'id. */
               String DesignationID = radical + "ID";
               
               /* on associe le champ contenant l'id. et la valeur a rechercher pour former la clause de type where a appliquer pour la recherche */
               String chaineQuery = "" + DesignationID +" = " + Utils.formatToSQL(context, id);
               // One group holding one clause, in the same shape authenticate uses for its actor
               // lookup.
               String[][] myQuery = {{chaineQuery}};
               query = myQuery;

               /* on interroge la table en formant la liste des champs */
               Vector vecteur = BasicBean.listSummary(session1, getContext(), table, champs, query, null, 0, 0, false);

               /* on file le resultat retourne dans un tableau de String */
               int nbChamps = champs.length;
               // One slot per requested field, in champs order. A field the row lacks stays null
               // in its slot.
               resultat = new String[nbChamps];
               /* on recupere la valeur/fiche correspondante */
               Hashtable hash = (Hashtable)vecteur.firstElement();
               /* on parcourt la liste des champs et on les place dans le tableau */
               for (int j=0; j<champs.length; j++)
               {
                   // Row values are looked up by the requested field name, so a name listSummary
                   // did not return yields null.
                   Object obj = hash.get(champs[j]);
                   if (obj != null)
                   {
                       // Multivalued fields arrive as a Vector and are joined with "|". For
                       // example, elements 3 and 5 give "3|5", and an empty Vector gives "".
                       if (obj instanceof Vector)
                       {
                           Vector vecteur2 = (Vector)obj;
                           resultat[j] = "";
                           for (int cmp=0; cmp<vecteur2.size(); cmp++)
                           {
                               // Raw formatting gives dates as dd/MM/yyyy HH:mm:ss and numbers
                               // through toString, which is the form typedValue parses back in
                               // modify.
                               resultat[j] += formatProperty(vecteur2.get(cmp),true);
                               if (cmp<vecteur2.size()-1)
                                   resultat[j] += "|";
                           }
                       }
                       else
                          resultat[j] = formatProperty(obj, true);
                   }
               }
            }
            catch (Exception e)
            {
               e.printStackTrace();
               // This covers an ID that matches no row as well, because firstElement throws
               // NoSuchElementException on an empty Vector.
               throw new AxisFault("getSingleObject", e);
            }
	}
        else
           throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  //on renvoie fault

	// Indexes match champs, so a caller reads field k from resultat[k].
	return resultat ;
    }

    /**
     * Methode retournant les valeurs d'une liste d'objets (matrice de String).
     * les valeurs retournees correspondent aux objets contenant les cles citees dans query
     * pour les objets correspondants.
     * La premiere dimension correspond aux occurrences.
     * La deuxieme dimension correspond aux champs references dans select.
     * Les valeurs sont retournees au format brut, les dates au format dd/MM/yyyy HH:mm:ss
     * et les valeurs multiples separees par |
     **/
    public String[][] getObjectList(String table, String[] fields, String[][] query) throws AxisFault
    {
	// Stays null if listSummary or the formatting throws, because that exception is only logged.
	String[][] resultat = null ;

	if (session1 != null)
	{
            try
            {
               /* on interroge la table en formant la liste des champs */
               // on enleve une eventuelle partie remplie avec des valeurs nulles si ce n'est pas vide
               boolean isQueryNull = true;
               // The query counts as absent when it is null, has no groups, or every group is null
               // or empty, as ArrayUtils.isEmpty treats both alike. So {{}, null} becomes null and
               // lists the whole table, while {{"A = 1"}, {}} is kept.
               if (query != null) {
                  for (String[] subQuery : query) {
                     isQueryNull = isQueryNull && ArrayUtils.isEmpty(subQuery);
                  }
               }
               if (isQueryNull)
                  query = null;

               Vector vecteur = BasicBean.listSummary(session1, getContext(), table, fields, query, null, 0, 0, false);


               /* on file le resultat retourne dans un tableau de String */
               int nbTableaux = vecteur.size();
               // One row per returned record. Each row has fields.length columns in the order of
               // fields.
               resultat = new String[nbTableaux][];

               for (int i=0; i<nbTableaux; i++)
               {
                   Hashtable hash = (Hashtable)vecteur.get(i);
                   String[] tabValue = new String[fields.length];
                   for (int j=0; j<fields.length; j++)
                   {
                       // Absent values leave their column null; the Vector and scalar handling
                       // below is the same as in getSingleObject.
                       Object obj = hash.get(fields[j]);
                       if (obj != null)
                       {
                          if (obj instanceof Vector)
                          {
                              Vector vecteur2 = (Vector)obj;
                              tabValue[j] = "";
                              for (int cmp = 0; cmp<vecteur2.size(); cmp++)
                              {
                                  tabValue[j] += formatProperty(vecteur2.get(cmp),true);
                                  if (cmp < vecteur2.size()-1)
                                      tabValue[j] += "|";
                              }
                          }
                          else
                             tabValue[j] = formatProperty(obj, true);
                        }
                   }
                   // The row position follows the order of records returned by listSummary.
                   resultat[i] = tabValue;
               }
            }
            catch (Exception e)
            {
               // Failures are logged, not thrown, so the client receives null rather than a fault,
               // unlike getSingleObject.
               logger.error("getObjectList", e);
            }
	}
        else
           throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  //on renvoie fault

	return resultat ;
    }

    /**
     * Methode retournant les valeurs du champ champs seulement d'un objet de type table.
     * L'objet table est identifie par la cle id.
     * Les champs sont places dans une table de hachage, seuls ceux qui doivent etre reellement retournes sont places dans le tableau.
     **/
    public Hashtable getSingleObjectAxis(String table,String id,String[] champs) throws AxisFault
    {
	// This initial empty table is replaced by the record on success; on failure a fault is thrown
	// instead.
	Hashtable resultat = new Hashtable() ;
        String[][] query = null;

	if (session1 != null)
	{
            try
            {
               /* on recupere l'objet equivalent Frontline free de l'objet frontline custom*/
               DataDictionary dico = context.getDataDictionary();
               ObjectsBean monObj = dico.getTable("Sql", table);
               /* on recupere le radical de l'objet */
               String radical = monObj.getObjRadical();
               /* generation de l'ossature du nom de champs contenant l'id. */
               String DesignationID = radical + "ID";
               
               /* on associe le champ contenant l'id. et la valeur a rechercher pour former la clause de type where a appliquer pour la recherche */
               String chaineQuery = "" + DesignationID +" = " + Utils.formatToSQL(context, id);
               String[][] myQuery = {{chaineQuery}};
               query = myQuery;

               /* on interroge la table en formant la liste des champs */
               Vector vecteur = BasicBean.listSummary(session1, getContext(), table, champs, query, null, 0, 0, false);
               // The record goes back as listSummary built it, so values keep their native types
               // (for example Date or Vector) with no string formatting.
               resultat = (Hashtable)vecteur.firstElement();
            }
            catch (Exception e)
            {
               e.printStackTrace();
               throw new AxisFault("getSingleObjectAxis", e);
            }
	}
        else
           throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  //on renvoie fault

	return resultat ;
    }

    /**
       Methode retournant les valeurs d'une liste d'objets (table de Hashtable).
       les valeurs retournees correspondent aux objets contenant les cles citees dans query
       pour les objets correspondants.
       La premiere dimension correspond aux occurrences.
       Les champs sont places dans des table de hachage, seuls ceux qui doivent etre reellement retournes sont places dans les tableaux. 
     */
    public Hashtable[] getObjectListAxis(String table,String[] fields,String[][] query) throws AxisFault
    {
        // The query is passed on exactly as received. Unlike getObjectList, groups that are all
        // empty are not collapsed to null here.
        Hashtable[] resultat = null ;

	if (session1 != null)
	{
            try
            {
               /* on interroge la table en formant la liste des champs */
               Vector vecteur = BasicBean.listSummary(session1, getContext(), table, fields, query, null, 0, 0, false);
               /* on file le resultat retourne dans un tableau de Hashtable */
               int taille = vecteur.size();
               // Records are copied into the array in the order listSummary returned them.
               resultat = new Hashtable[taille];
               for (int i=0; i < taille; i++)
                  resultat[i] = (Hashtable)vecteur.get(i);
            }
            catch (Exception e)
            {
               // The error is only printed, so the caller receives null rather than a fault.
               e.printStackTrace();
            }
	}
        else
           throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  //on renvoie fault

	return resultat ;
    }

    /**
     * Retourne le Context principal Frontline 
     **/
    private FlContext getContext()
    {
        // Both branches below cache their result in the fields, so the context is loaded at most
        // once per instance unless loading fails.
        try
        {
           /* si cheminContext est non nul, c'est qu'il existe, on charge le context */
           if (context == null && cheminContext != null)
              context = Frontline.getContext(cheminContext);
           /* sinon on va rechercher l'emplacement dans le fichier de configuration */
           if (cheminContext == null && context == null)
           {
              // Reached only when neither a path nor a context is known. context is transient, so
              // after deserialization it is null while cheminContext survives, and the first
              // branch reloads it from the kept path instead.
              Properties properties = getProperties();
              cheminContext = properties.getProperty("contextPath");
              // The path read from the resource is kept in cheminContext, and authenticate later
              // copies it into the session as "contextPath".
              context = Frontline.getContext(cheminContext);
           }
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }
        // May return null when loading failed; callers call getDataDictionary on the result
        // without checking it.
        return context;
    }

    /**
     * Retourne un objet de type Properties. Fichier de parametres indiquant le chemin du context principal
     **/
    private Properties getProperties()
    {
        /* parametres contenant le chemin d'acces au context */
        java.util.Properties properties = null;
        // The Properties object is created before load is called, so if load fails the method
        // returns an empty Properties rather than null.
        try
        {
           /* on recherche le fichier de configuration contenant le chemin du contexte a utiliser */
           InputStream flux = Class.forName("com.miriro.frontline.Utils").getResourceAsStream("/META-INF/edealws.properties");
           /* on le charge dans un objet de type Properties */
           properties = new java.util.Properties() ;
           // getResourceAsStream returns null when the resource is absent, and Properties.load
           // then throws. That is caught below, and getContext then reads a null contextPath.
           properties.load(flux);
        }
        catch (Exception e)
        {
           e.printStackTrace();
        }
        // Its only caller, getContext, reads just the contextPath entry from it.
        return properties;
    }

    /**
     * Formate un objet en fonction de sa classe. Tout est retourne sous forme d'objet de type String. Les objets sont retournes :
     *  - au format chaine de caracteres, avec un formatage specifique de la DateTime exprimee en dd/MM/yyyy HH:mm:ss si raw ne vaut pas faux
     *  - suivant les reglages locaux de l'utilisateur s'il n'est pas une chaine de caracteres.
     **/
    private String formatProperty(Object objet, boolean raw)
    {
        // A null value formats to null rather than to an empty string.
        if (objet == null) {
           return null;
        }
        // Dates and numbers take the raw or locale branch below; every other type uses toString
        // whatever raw is.
        String resultat = null ;
        SimpleDateFormat simpleDateForm = null;

        // determiner le format à utiliser pour la valeur à retourner
        FlLocale fl = (FlLocale)session1.getAttribute("FlLocale");

        // Date is checked first, so java.sql date types, which extend java.util.Date, format as
        // dates.
        if (objet instanceof Date) {
           if (raw) {
              // Each call makes a fresh SimpleDateFormat, so no instance is shared between calls,
              // since the class is not thread-safe. The pattern is the one typedValue parses.
              simpleDateForm = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
           } else {
              // The locale branches depend on the FlLocale that authenticate stores in the
              // session.
              simpleDateForm = fl.getDateFormat() ;
           }
           resultat = simpleDateForm.format((Date)objet);
        }
        else if (objet instanceof Number)
        {
           if (raw) {
              // Raw numbers use toString: a Double 1234.5 gives "1234.5", with no grouping
              // separator and always a dot.
              resultat = objet.toString();
           } else {
              DecimalFormat decimalFormat = fl.getDecimalFormat();

              resultat = decimalFormat.format(objet);
           }
        }
        else
           resultat = objet.toString();
        
        // The result is null only when the input was null or its toString returned null.
        return resultat;
    }

    /**
     * Idem a formatProperty(Object objet, boolean raw) avec raw = false
     **/
    private String formatProperty(Object objet)
    {
       // Locale-sensitive variant: dates follow the user's date format and numbers the user's
       // DecimalFormat.
       return formatProperty(objet,false);
    }

    /**
     * Retourne une valeur de champ sous la forme d'une chaine de caracteres
     * Les objets retournes sont formates en fonction de leur classe :
     *  - au format chaine de caracteres, avec un formatage specifique de la DateTime exprimee en dd/MM/yyyy HH:mm:ss
     *  - suivant les reglages locaux de l'utilisateur s'il n'est pas une chaine de caracteres.
     */
    public String getRefDisp(String sqlFieldName, String valueId) throws AxisFault
    {
	// Stays null when the lookup fails or when the dictionary has no display value.
	String resultat = null ;

	if (session1 != null)
	{
           try
           {
        	DataDictionary dico = getContext().getDataDictionary();
                // The display value is resolved with the user's locale, but formatProperty is then
                // called with raw set, so dates and numbers come out unlocalised.
                FlLocale fl = (FlLocale)session1.getAttribute("FlLocale");
                Object objet = dico.getRefDisp(fl, sqlFieldName, valueId);
                resultat = formatProperty(objet,true);
           }
           catch (Exception e)
           {
              // The error is only printed, so the caller receives null rather than a fault.
              e.printStackTrace();
           }
	}
        else
           throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  //on renvoie fault
	
	return resultat;
    }

    /**
     * Idem a getRefDisp(String sqlFieldName, String valueId) mais adapte pour un champ relatif a un objet donne.
     */
    public String getRefDisp(String tableRadOrId, String colName, String valueId) throws AxisFault
    {
	// Stays null when the lookup fails, because exceptions are only printed.
	String resultat = null ;

	if (session1 != null)
	{
           try
           {
               DataDictionary dico = getContext().getDataDictionary();
               FlLocale fl = (FlLocale)session1.getAttribute("FlLocale");
               // The table and column form of the display-value lookup. Its result is formatted
               // raw, the same as in the two-argument version.
               Object objet = dico.getRefDisp(fl, tableRadOrId, colName, valueId);
               resultat = formatProperty(objet,true);
           }
           catch (Exception e)
           {
               // The error is only printed, so the caller receives null rather than a fault.
               e.printStackTrace();
           }
	}
        else
           throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  //on renvoie fault
	
	return resultat ;
    }

    /**
     * Retourne la valeur de l'id du champ dont le code element est valueCode
     */
    public String getRefIdByCode(String sqlFieldName, String valueCode) throws AxisFault
    {
	// Stays null when the code is unknown to the dictionary or when the lookup throws.
	String resultat = null ;

	if (session1 != null)
	{
           try
           {
               DataDictionary dico = getContext().getDataDictionary();
               // The reverse of getRefDisp: it maps an element code to its ID and takes no locale
               // argument.
               resultat = dico.getRefIdByCode(sqlFieldName, valueCode);
           }
           catch (Exception e)
           {
               e.printStackTrace();
           }
	}
        else
           throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  //on renvoie fault    	
	return resultat ;
    }

    /**
     * Retourne la valeur de l'id du champ identifie par colName de l'objet tableRadOrId de code element valueCode
     */
    public String getRefIdByCode(String tableRadOrId, String colName, String valueCode) throws AxisFault
    {
	// Stays null when the code is unknown to the dictionary or when the lookup throws.
	String resultat = null ;

	if (session1 != null)
	{
           try
           {
               DataDictionary dico = getContext().getDataDictionary();
               // The same code-to-ID lookup, for a column named relative to a table radical or ID.
               resultat = dico.getRefIdByCode(tableRadOrId, colName, valueCode);
           }
           catch (Exception e)
           {
               e.printStackTrace();
           }
	}
        else
           throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  //on renvoie fault    	
	return resultat ;
    }

    /**
     * Retourne une liste de valeurs d'un champ de l'objet sous la forme d'une double liste de chaines de caracteres
     * Les objets retournes sont formates en fonction de leur classe :
     *  - au format chaine de caracteres, avec un formatage specifique de la DateTime exprimee en dd/MM/yyyy HH:mm:ss
     *  - suivant les reglages locaux de l'utilisateur s'il n'est pas une chaine de caracteres.
     * La premiere dimension correspond aux occurrences.
     * La deuxieme dimension correspond a l'identifiant et a la valeur de l'occurrence, ex. [[id],[value]] 
     */
    public String[][] getRefList(String sqlFieldName) throws AxisFault
    {
	// Stays null when the lookup throws, because the error is only printed.
	String[][] resultat = null ;

	if (session1 != null)
	{
          try
          {
              DataDictionary dico = getContext().getDataDictionary();
              FlLocale fl = (FlLocale)session1.getAttribute("FlLocale");
              // Each entry is an inner Vector: element 0 is the ID as a String and element 1 is
              // the display value, resolved for the user's locale.
              Vector vecteur = dico.getRefList(fl,sqlFieldName);
              
              int nbTableaux = vecteur.size();
              // Allocated as [n][2], but every row is then replaced by a freshly built pair.
              resultat = new String[nbTableaux][2];
              for (int i=0; i<nbTableaux; i++)
              {
                  Vector vecteurInterne = (Vector)vecteur.get(i);
                  String[] tabInterne = new String[2];
                  String val1 = (String)vecteurInterne.get(0);
                  tabInterne[0] = val1;
                  Object val2 = vecteurInterne.get(1);
                  // The display value is formatted raw, so a numeric label such as Integer 3
                  // becomes "3".
                  tabInterne[1] = formatProperty(val2, true);
                  resultat[i] = tabInterne;
              }
          }
          catch (Exception e)
          {
              // The error is only printed, so the caller receives null rather than a fault.
              e.printStackTrace();
          }
	}
        else
           throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  //on renvoie fault
	
	return resultat ;
    }

    /**
     * Idem a getRefList(String sqlFieldName) adapte pour un champ relatif a un objet donne.
     */
    public String[][] getRefList(String tableRadOrId, String colName) throws AxisFault
    {
	// Stays null when the lookup throws, because the error is only printed.
	String[][] resultat = null ;

	if (session1 != null)
	{
           try
           {
               DataDictionary dico = getContext().getDataDictionary();
               FlLocale fl = (FlLocale)session1.getAttribute("FlLocale");
               // The same pair structure as getRefList(sqlFieldName), for a column named relative
               // to a table radical or ID.
               Vector vecteur = dico.getRefList(fl, tableRadOrId, colName);
               
               int nbTableaux = vecteur.size();
               resultat = new String[nbTableaux][2];
               for (int i=0; i<nbTableaux; i++)
               {
                   Vector vecteurInterne = (Vector)vecteur.get(i);
                   String[] tabInterne = new String[2];
                   String val1 = (String)vecteurInterne.get(0);
                   tabInterne[0] = val1;
                   Object val2 = vecteurInterne.get(1);
                   tabInterne[1] = formatProperty(val2, true);
                   resultat[i] = tabInterne;
               }
           }
           catch (Exception e)
           {
               // The error is only printed, so the caller receives null rather than a fault.
               e.printStackTrace();
           }
	}
        else
           throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  //on renvoie fault
	
	return resultat ;
    }

    /**
     * Modifie un objet (id. passe) en fonction d'une liste de noms de champs et d'une liste de valeurs associees,
     * les valeurs multiples etant separees par |
     * String id = null pour une nouvelle fiche
     * @return id. de l'objet charge ou cree.
     */
    public String modify(String table, String id, String[] fields, String[] value) throws AxisFault
    {
        // The dictionary is fetched before the session check, so even an unauthenticated call
        // loads the context through getContext.
        DataDictionary dico = getContext().getDataDictionary();
        String resultat = null ;
        if (session1 != null)
        {
            //charge la classe de l'objet en introspection (Bean)
            try
            {
                // The bean class is <table>Bean, so table "Lut" gives LutBean. It is looked up in
                // com.miriro.frontline first, then in the package named by the CustomPackage
                // context parameter.
                Class maClasse = null;
                try
                {
                    maClasse = Class.forName("com.miriro.frontline."+table+"Bean");   //si la classe objet se trouve dans Frontline
                }
                catch (ClassNotFoundException e)
                {
                    // on recupere le customPackage pour trouver l'ensemble de classes de l'objet
                    String customPackage = getContext().getContextParameter("CustomPackage");
                    maClasse = Class.forName(customPackage+"."+table+"Bean");   //si la classe objet ne se trouve pas dans Frontline
                }

                // nombre de champs a mettre a jour
                int nbChamps = fields.length;

                // A non-null id selects the (String, HttpSession) constructor, which loads that
                // record; a null id selects the (HttpSession) constructor, which creates a new
                // one. newInstance accepts session1 only if FakeSession is an HttpSession.
                BasicBean bean = null;
                if (id != null)
                {
                    //on charge le Bean
                    Constructor constructeur = maClasse.getConstructor(Class.forName("java.lang.String"),Class.forName("javax.servlet.http.HttpSession"));
                    bean = (BasicBean)constructeur.newInstance(id,session1);
                }
                else
                {
                    //on charge un nouveau Bean
                    Constructor constructeur = maClasse.getConstructor(Class.forName("javax.servlet.http.HttpSession"));
                    bean = (BasicBean)constructeur.newInstance(session1);
                }

                /* mise a jour des champs */
                for (int i=0;i<nbChamps;i++)
                {
                    // convertir la valeur dans le type du champ
                    Object oVal = null;
                    // A null value sets the property to null. fields and value are matched by
                    // index, so value must be at least as long as fields.
                    if (value[i] != null)
                    {
                        // The dictionary entry decides whether the value is split and which type
                        // typedValue converts it to.
                        FieldBean fldBean = dico.getFieldByName(fields[i]);
                        // For a multivalued field "a|b|c" becomes three typed elements.
                        // StringTokenizer skips empty tokens, so "a||b" gives two elements and ""
                        // gives an empty Vector.
                        if (fldBean.isFldMultival())
                        {
                            oVal = new Vector();
                            StringTokenizer st = new StringTokenizer(value[i], "|");
                            while (st.hasMoreTokens()) 
                            {
                                //boucler sur la valeur sur le caractere | pour decomposer
                                String curVal = st.nextToken();
                                ((Vector)oVal).add(typedValue(fldBean, curVal));
                            }
                        }
                        else
                        {
                            //on passe la valeur caster dans son bon type
                            oVal = typedValue(fldBean, value[i]);
                        }
                    }
                    
                    //on passe la valeur
                    bean.setProperty(fields[i],oVal);
                }
                
                //enregistrement de l'objet
                bean.save();
                // For a new record this is the ID assigned during save, which the client needs to
                // address the record later.
                resultat = bean.getID();
            }
            catch (Exception e)
            {
                // Conversion errors from typedValue abort the update before save. The method then
                // returns null instead of a fault.
                e.printStackTrace();
            }
        }
        else
           throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  //on renvoie fault

        return resultat;
    }

    /**
     * Modifie un objet (id. passe) en fonction d'une table de hachage dont les cles sont les noms de champs concernes
     * et les valeurs associees celles a mettre a jour, ex. {[Lutid1,"Lutin 1"],[LutCompte,333]}
     * String id = null pour une nouvelle fiche
     * @return id. de l'objet charge ou cree.
     */
    public String modifyAxis(String table, String id, Hashtable parametres) throws AxisFault
    {
        // Stays null when loading, setting or saving fails, because the exception is only printed.
        String resultat = null ;

        if (session1 != null)
        {
            //charge la classe de l'objet en introspection (Bean)
            try
            {
                Class maClasse = null;
                try
                {
                    maClasse = Class.forName("com.miriro.frontline."+table+"Bean");   //si la classe objet se trouve dans Frontline
                }
                catch (ClassNotFoundException e)
                {
                    // on recupere le customPackage pour trouver l'ensemble de classes de l'objet
                    String customPackage = getContext().getContextParameter("CustomPackage");
                    maClasse = Class.forName(customPackage+"."+table+"Bean");   //si la classe objet ne se trouve pas dans Frontline
                }

                // on ramene la liste des cles de la hashtable pour retrouver les noms de champ a mettre a jour
                String [] champs = new String[parametres.size()];
                // Field names are taken from the table's keys, so they are updated in Hashtable
                // enumeration order, not in any order the client sent.
                Enumeration e = parametres.keys();
                int cmpt = 0;
                while (e.hasMoreElements())
                {
                    champs[cmpt] = (String)e.nextElement();
                    cmpt++;
                }

                // The same constructor choice as in modify: load the record when id is given,
                // create one when it is null.
                BasicBean bean = null;
                if (id != null)
                {
                    //on charge le Bean
                    Constructor constructeur = maClasse.getConstructor(Class.forName("java.lang.String"),Class.forName("javax.servlet.http.HttpSession"));
                    bean = (BasicBean)constructeur.newInstance(id,session1);
                }
                else
                {
                    //on charge un nouveau Bean
                    Constructor constructeur = maClasse.getConstructor(Class.forName("javax.servlet.http.HttpSession"));
                    bean = (BasicBean)constructeur.newInstance(session1);
                }

                /* mise a jour des champs */
                for (int i=0;i<champs.length;i++)
                {
                    // Each field name is written to standard output before it is set.
                    System.out.println("champ : "+champs[i]);
                    // Values are set as received, with no dictionary typing, unlike modify.
                    Object value = parametres.get(champs[i]);
                    /*si c'est une date, elle est contenu dans un GregorianCalendar*/
                    if (value instanceof GregorianCalendar)
                    {
                        // A GregorianCalendar is converted with getTime to a java.util.Date, the
                        // type formatProperty and the XML methods handle as a date.
                        bean.setProperty(champs[i],value==null?null:((GregorianCalendar)value).getTime());
                    }
                    else
                       bean.setProperty(champs[i],value);
                }
                
                //enregistrement de l'objet
                bean.save();
                // For a new record this is the ID produced by save.
                resultat = bean.getID();
             }
             catch (Exception e)
             {
                // The error is only printed, so the caller receives null rather than a fault.
                e.printStackTrace();
             }
        }
	else
           throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  //on renvoie fault
	
	return resultat ;
    }

    /**
     * Recupere une occurrence de l'objet (id. passe) avec l'ensemble des champs de sa table
     * On cree un document XML contenant ces informations.
     */
    public String getSingleObjectDoc(String table, String id) throws AxisFault
    {
        // Either a complete document or a fault: failures are rethrown rather than returned.
        String resultat = null ;

        if (session1 != null)
        {
            /*charge la classe de l'objet en introspection (Bean) */
            try
            {
               Class maClasse = null;
               try
               {
                    // The same bean class lookup as in modify, first in the Frontline package and
                    // then in the CustomPackage fallback.
                    maClasse = Class.forName("com.miriro.frontline."+table+"Bean");   //si la classe objet se trouve dans Frontline
               }
               catch (ClassNotFoundException e)
               {
                    // on recupere le customPackage pour trouver l'ensemble de classes de l'objet
                    String customPackage = getContext().getContextParameter("CustomPackage");
                    maClasse = Class.forName(customPackage+"."+table+"Bean");   //si la classe objet ne se trouve pas dans Frontline
               }

               //on ecrit le debut du document XML
               resultat="<Document><Bean>";

               //on charge le Bean
               Constructor constructeur = maClasse.getConstructor(Class.forName("java.lang.String"),Class.forName("javax.servlet.http.HttpSession"));
               // Only the (String, HttpSession) constructor is used, so this method reads existing
               // records only.
               BasicBean bean = (BasicBean)constructeur.newInstance(id,session1);
               // un id sans ligne charge un Bean vide : getID leve alors FieldNotInitializedException
               bean.getID();

               //on recupere la liste des champs de l'objet
               DataDictionary dico = getContext().getDataDictionary();
               // Every dictionary field of the table is written, not a caller-chosen subset, e.g.
               // "<Document><Bean><LutID>1000</LutID>...</Bean></Document>".
               Vector champs = dico.getTableFields("sql", table, false, false);

               //ajout au document
               for (int i=0; i<champs.size(); i++){
                   String field = null;
                   try
                   {
                      field = (String)champs.get(i);
                      // A FieldNotInitializedException affects only this field; any other
                      // exception aborts the whole document.
                      Object value = bean.getProperty(field);
                      /*si le champ est une date, il est retourne sous forme d'une chaine formatee*/
                      if (value instanceof Date)
                      {
                         // Dates use the user's locale date pattern here, not the raw pattern that
                         // getSingleObject uses.
                         FlLocale fl = (FlLocale)session1.getAttribute("FlLocale");
                         SimpleDateFormat simpleDateForm = fl.getDateFormat();
                         String date = simpleDateForm.format((Date)value);
                         resultat += "<"+field+">"+date+"</"+field+">";
                      }
                      else
                      {
                         // The value text is escaped by TransformXML.escapeXml; the element names
                         // come straight from the dictionary field names.
                         resultat += "<"+field+">"+TransformXML.escapeXml(value)+"</"+field+">";
                      }
                    }
                    catch(FieldNotInitializedException fnie)
                    {
                       // An uninitialised field still appears, as an empty element such as
                       // "<LutCompte/>".
                       resultat += "<"+field+"/>";
                    }
                } 
                // Closes the two elements opened before the loop.
                resultat+="</Bean></Document>";
            }
            catch (Exception e)
            {
               e.printStackTrace();
               // Any partly built document is discarded, and the client receives the fault
               // instead.
               throw new AxisFault("getSingleObjectDoc", e);
            }
        }
	else
           throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  // on renvoie fault
	
	return resultat ;
    }

   /**
    * Recupere une liste d'objets
    * On cree un document XML contenant ces informations.
    **/
   public String getListObjectDoc(String table, String[][] query) throws AxisFault
   {
      // Starts as null; it becomes the document text once building begins.
      String resultat = null ;

      if (session1 != null)
      {
         try
         {
            //on ecrit le debut du document XML
            resultat = "<Document>";

            //on recupere la liste des champs de l'objet
            DataDictionary dico = getContext().getDataDictionary();
            // All dictionary fields of the table are requested, the same list getSingleObjectDoc
            // writes.
            Vector champs = dico.getTableFields("sql", table, false, false);

            // listSummary takes a String array, so each field entry is converted with toString.
            Object[] fieldsInter = champs.toArray();
            String[] fields = new String[champs.size()];
            for (int j=0; j<fieldsInter.length; j++) {
               fields[j] = fieldsInter[j].toString();
            }

            /* on interroge la table en formant la liste des champs */
            Vector vecteur = BasicBean.listSummary(session1, getContext(), table, fields, query, null, 0, 0, false);

            //ajout au document
            for (int i=0; i<vecteur.size(); i++){
               // One Bean element per returned record, in listSummary order.
               Hashtable hash = (Hashtable)vecteur.get(i);

               // Elements follow the Hashtable key order, not the dictionary field order, and a
               // field missing from a row produces no element at all.
               Enumeration keys = hash.keys();

               //on ecrit le debut du Bean
               resultat += "<Bean>";

               //ajout au document des informations du Bean
               while (keys.hasMoreElements())
               {
                  String field = (String)keys.nextElement();
                  Object obj = hash.get(field);
                  if (obj == null)
                     resultat += "<"+field+"/>";
                  else if (obj instanceof Date)
                     resultat += "<"+field+">"+((FlLocale)session1.getAttribute("FlLocale")).getDateFormat().format((Date)obj)+"</"+field+">";
                  else
                     resultat += "<"+field+">"+TransformXML.escapeXml(obj)+"</"+field+">";
               }

               //on ecrit la fin du Bean
               resultat += "</Bean>";
            }
            //on ecrit la fin du document XML
            resultat += "</Document>";
         }
         catch (Exception e)
         {
            // The partly built string is returned as it stands when an error occurs after building
            // began.
            e.printStackTrace();
         }
      }
      else
         throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  // on renvoie fault

      // A null query is passed straight to listSummary, unlike getObjectList, which also collapses
      // empty groups.
      return resultat ;
   }

    /**
     * Convertit les donnees d'un objet de type string[][] en XML
     * Pour la variable obj debuter la notation :
     * - des onglets par tab.
     * - des types de zones (Multimédia, des boutons) par Multim, Boutons.
     * - des zones autre que celles en consultation par cri.
     * Ajout d'un attribut label aux balises XML correspondantes pour les valeurs reelles, les valeurs relatives peuvent etre recuperees par getRefList
     * @return "<Document><TabsDesc><Tab>Resume</Tab><Tab>Dossiers</Tab><Tab>Rapports</Tab><Tab>Documents</Tab></TabsDesc><Multim/><Boutons/><Bean><LutID>1000</LutID><LutCompte label="Alain Exemple">3</LutCompte></Bean></Document>"
     */
    public String getXML(String table, String id, String[] fields, String jsp) throws AxisFault
    {
       // Stays null only on the unauthenticated path, which throws instead.
       String resultat = null;

       if (session1 != null)
       {
           // objet d'interpretation de la requête demandee pour transformer les donnees en document XML
           transform = new TransformXML();
           // The context field is passed directly, not through getContext, so it must already be
           // loaded; authenticate loads it through getContext.
           resultat = transform.getXML(table, id, fields, jsp, session1, context);
       }
       else
          throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  // on renvoie fault

       // The document layout, including tabs, Multim, Boutons and label attributes, is decided
       // entirely by TransformXML.
       return resultat;
    }

    /* meme que getXML precedent mais pour une liste d'objets */
    public String getXML(String table, String[] fields, String[][] query, String jsp) throws AxisFault
    {
       // Stays null only on the unauthenticated path, which throws instead.
       String resultat = null;

       if (session1 != null)
       {
          // objet d'interpretation de la requête demandee pour transformer les donnees en document XML
          transform = new TransformXML();
          // A new TransformXML replaces the one held in transform on every call.
          resultat = transform.getXML(table, fields, query, jsp, session1, context);
       }
       else
          throw new AxisFault("401", "Unauthorized access : please authenticate first !", null, null);  // on renvoie fault

       // The XML text is returned exactly as TransformXML.getXML produced it.
       return resultat;
    }
    
    // Caster la valeur passee en fonction du type du champ
    private Object typedValue(FieldBean fldBean, String fldValue)
    {
        // Stays null for byte types, for types not listed, and for blank numeric or date input.
        Object res = null;
        // The checks run in order and the first matching type wins.
        if (fldBean.isString())
        {
            res = fldValue;
        }
        else if (fldBean.isFloat())
        {
            // Blank text such as "  " gives null. Non-blank text that does not parse, such as
            // "1,5", rethrows NumberFormatException, which makes modify give up before save.
            try { res = new Float(fldValue); }
            catch (NumberFormatException nfe) { if (fldValue.trim().length() > 0) throw nfe; }
        }
        else if (fldBean.isDate() || fldBean.isDateTime() || fldBean.isTime())
        {
            // The same pattern as raw formatProperty output, so a value read with getSingleObject
            // can be written back unchanged. Text without the time part fails to parse and, unless
            // blank, becomes an IllegalArgumentException.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            try { res = sdf.parse(fldValue); }
            catch (ParseException e) { if (fldValue.trim().length() > 0) throw new IllegalArgumentException(fldValue); }
        }
        else if (fldBean.isByte() || fldBean.isBytes())
        {
            // pas de conversion pour les octets, la valeur reste nulle
        }
        else if (fldBean.isDouble())
        {
            // The same blank-to-null rule as for Float: only non-blank text that does not parse is
            // rethrown.
            try { res = new Double(fldValue); }
            catch (NumberFormatException nfe) { if (fldValue.trim().length() > 0) throw nfe; }
        }
        else if (fldBean.isInteger())
        {
            // "12" gives 12. "12.0" and values beyond the int range throw, because Integer parsing
            // accepts neither.
            try { res = new Integer(fldValue); }
            catch (NumberFormatException nfe) { if (fldValue.trim().length() > 0) throw nfe; }
        }
        else if (fldBean.isLong())
        {
            // The same blank-to-null rule applies; text outside the long range throws
            // NumberFormatException.
            try { res = new Long(fldValue); }
            catch (NumberFormatException nfe) { if (fldValue.trim().length() > 0) throw nfe; }
        }
        else if (fldBean.isShort())
        {
            // Short parsing also rejects values outside -32768..32767, so "40000" throws.
            try { res = new Short(fldValue); }
            catch (NumberFormatException nfe) { if (fldValue.trim().length() > 0) throw nfe; }
        }
        else if (fldBean.isBoolean())
        {
            // Only "1" or "true" in any letter case gives true. Anything else, including "yes" or
            // "", gives false, never null.
            if ("1".equals(fldValue) || "true".equalsIgnoreCase(fldValue))
                res = new Boolean(true);
            else
                res = new Boolean(false);
        }
        
        // The result is stored by modify through bean.setProperty, either as a single value or as
        // an element of a multivalued Vector.
        return res;
    }
}
