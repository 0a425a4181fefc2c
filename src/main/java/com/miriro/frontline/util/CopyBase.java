package com.miriro.frontline.util;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.DashboardHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cette classe permet d'effectuer la copie d'une base de donn\u00e9es dans une autre.
 * La base de donn\u00e9es destination doit avoir le m\u00eame sch\u00e9ma que la base source.
 * Des tables peuvent \u00eatre exclues de la copie comme les donn\u00e9es syst\u00e8mes par exemple.
 * <p/>
 * Cette classe prend en entr\u00e9e les param\u00e8tres suivants :
 * <ul>
 * <li> -src <source>
 * <li> -dest <destination>
 * <li> [-out <log file>]
 * <li> [-except <list of tables to exclude>]
 * </ul>
 * <cite>src</cite> et <cite>dest</cite> sont les param\u00e8tres obligatoires. Ils contiennent les noms
 * des contexte Frontline d'origine et destination.
 * <br><cite>out</cite> est un param\u00e8tre optionnel. Il contient le nom du fichier
 * dans lequel on veut stocker les traces. Sans pr\u00e9ciser le nom du fichier les traces
 * sont \u00e9crites sur la sortie standard.
 * <br><cite>except</cite> est un param\u00e8tre optionnel. Il contient la liste des tables,
 * s\u00e9par\u00e9es par ;, qui ne sont pas concern\u00e9es par la copie.
 */
public class CopyBase {

    /**
     * The logger
     */
    private static final Log logger = LogFactory.getLog(CopyBase.class);

    /**
     * Contexte source
     */
    private FlContext src;

    /**
     * Contexte cible
     */
    private FlContext dest;

    /**
     * Tables exclues de la copie
     */
    private Vector exclusion;

    /**
     * Tables syst\u00e8mes
     */
    private Vector systemTables;

    /**
     * Flux de sortie.
     */
    private PrintStream out;

    /**
     * Dictionnaire de donn\u00e9es de la source
     */
    private DataDictionary dicoSrc;

    /**
     * Dictionnaire de donn\u00e9es de la cible
     */
    private DataDictionary dicoDest;

    /**
     * Nom de la zone de correspondance d'ID
     */
    private static final String CORRELATION_TABLE = "tmpCorrelation";

    /**
     * ID de l'acteur syst\u00e8me destination
     */
    private String newSystemID = "";

    /**
     * ID de l'acteur anonyme destination
     */
    private String newAnonymousID = "";

    /**
     * ID de l'acteur syst\u00e8me source
     */
    private String oldSystemID = "";

    /**
     * ID de l'acteur anonyme source
     */
    private String oldAnonymousID = "";

    /**
     * ID de l'acteur Admin source
     */
    private String oldAdminID = "";

    /**
     * ID de l'acteur Admin destination
     */
    private String newAdminID = "";


    /**
     * Contructeur.
     * D\u00e9finira des valeurs de bases comme la liste des tables syst\u00e8mes
     */
    public CopyBase() {
        // This constructor sets only the system table list. src, dest, exclusion and out must be
        // set through the setters before copy().
        super();
        // Initialisation de la liste des tables qu'on ne va pas copier
        systemTables = new Vector();
        systemTables.addElement("AutoDisplayZone");
        systemTables.addElement("Base");
        systemTables.addElement("CounterFactory");
        systemTables.addElement("Dashboard");
        systemTables.addElement("Field");
        systemTables.addElement("Label");
        systemTables.addElement("LinkZoneField");
        systemTables.addElement("List");
        systemTables.addElement("MenuByRole");
        systemTables.addElement("MenuElement");
        systemTables.addElement("Menu");
        systemTables.addElement("Multival");
        systemTables.addElement("Objects");
        systemTables.addElement("RefValues");
        systemTables.addElement("Software");
        systemTables.addElement("Tables");
    }

    /**
     * Constructeur.
     *
     * @param _src       contexte Frontline source \u00e0 partir duquel s'effectue la copie
     * @param _dest      contexte Frontline destination vers lequel s'effectue la copie
     * @param _exclusion vecteur identifiant les tables qu'on ne doit pas copier
     * @param _out       sortie standard o\u00f9 seront \u00e9crits les logs
     * @throws NullPointerException     si le contexte source ou le contexte cible
     *                                  est null
     */
    public CopyBase(FlContext _src, FlContext _dest, Vector _exclusion, PrintStream _out) throws NullPointerException {

        super();

        // Source
        src = _src;
        if (src != null) {
            dicoSrc = src.getDataDictionary();

            // Destination
            dest = _dest;

            if (dest != null) {
                dicoDest = dest.getDataDictionary();

                // Exclusion
                exclusion = _exclusion != null ? _exclusion : new Vector();

                // Initialisation de la liste des tables qu'on ne va pas copier
                systemTables = new Vector();

                // Sortie standard
                if (_out != null) {
                    out = _out;
                } else {
                    // A null stream falls back to standard output. main relies on this when -out
                    // is missing or its file cannot be opened.
                    out = System.out;
                }

                // Same list as in the no-argument constructor. These tables are never copied,
                // whatever the exclusion list holds.
                systemTables.addElement("AutoDisplayZone");
                systemTables.addElement("Base");
                systemTables.addElement("CounterFactory");
                systemTables.addElement("Dashboard");
                systemTables.addElement("Field");
                systemTables.addElement("Label");
                systemTables.addElement("LinkZoneField");
                systemTables.addElement("List");
                systemTables.addElement("MenuByRole");
                systemTables.addElement("MenuElement");
                systemTables.addElement("Menu");
                systemTables.addElement("Multival");
                systemTables.addElement("Objects");
                systemTables.addElement("RefValues");
                systemTables.addElement("Software");
                systemTables.addElement("Tables");

                // R\u00e9cup\u00e9ration des identifiants syst\u00e8me et anonyme
                try {
                    // Lookup failures are ignored, and each ID keeps its initial value. The actor
                    // rows of the correlation table are then built from whatever was found.
                    oldSystemID = Utils.validateActor(src, "System", null);
                }
                catch (FrontlineException fe) {
                }
                try {
                    oldAnonymousID = Utils.validateActor(src, "Anonymous", null);
                }
                catch (FrontlineException fe) {
                }
                try {
                    newSystemID = Utils.validateActor(dest, "System", null);
                }
                catch (FrontlineException fe) {
                }
                try {
                    newAnonymousID = Utils.validateActor(dest, "Anonymous", null);
                }
                catch (FrontlineException fe) {
                }

                // R\u00e9cup\u00e9ration des identifiants Admin
                try {
                    // The admin actor is looked up by both name and password, on each side.
                    oldAdminID = Utils.validateActor(src, "admin", "admin");
                }
                catch (FrontlineException fe) {
                }
                try {
                    newAdminID = Utils.validateActor(dest, "admin", "admin");
                }
                catch (FrontlineException fe) {
                }
            } else {
                throw new NullPointerException("Destination context must be not null");
            }

        } else {
            // The source is checked first, so when both contexts are null, the source is the one
            // reported.
            throw new NullPointerException("Source context must be not null");
        }
    }

    /**
     * Proc\u00e9de \u00e0 la copie proprement dite.
     * La copie demande la cr\u00e9ation d'une table de corresoondance.
     * Il s'agit d'une table contenant un identifiant de la source et un identifiant
     * de la destination. Elle servira \u00e0 la duplication des donn\u00e9es d'acteurs
     * et d'objets.
     *
     * @throws FrontlineException si la copie a \u00e9chou\u00e9
     */
    public void copy() throws FrontlineException {
        // Creating and filling the correlation table are the only steps whose failure aborts
        // copy(), since both passes depend on the table.
        out.println("Creating correlation table");
        try {
            initCorrelation();
            out.println("Correlation table created");
        }
        catch (SQLException sqle) {
            out.println("Correlation table is not created. The reason is : " + sqle.getClass().getName() + " : " + sqle.getMessage());
            throw new FrontlineException(sqle.getClass().getName() + " : " + sqle.getMessage());
        }

        out.println("Initializing correlation data");
        try {
            initCorrelationData();
            out.println("Correlation data initialized");
        }
        catch (SQLException sqle) {
            out.println("Correlation data is not initialized. The reason is : " + sqle.getClass().getName() + " : " + sqle.getMessage());
            throw new FrontlineException(sqle.getClass().getName() + " : " + sqle.getMessage());
        }

        // Boucle pour chaque table de la base
        out.println("First part : Inserting objects without fob properties");
        // Pass one copies every row that is not excluded, with its link fields cleared, and
        // records each old ID against its new ID. Pass two then reloads each destination row by
        // that new ID and fills in the links. Pass two must start only after pass one has finished
        // every table, because a link may point to a row of any table. If the target of a link has
        // no correlation row yet, the object that refers to it fails.
        insertObjects(false);

        out.println("Second part : Updating objects with fob properties");
        insertObjects(true);

        // Suppression de la zone de corr\u00e9lation
        out.println("Destroying correlation table");
        try {
            destroyCorrelation();
            out.println("Correlation table destroyed");
        }
        catch (SQLException sqle) {
            // A drop failure is only logged. The table then remains and makes the next run's
            // CREATE TABLE fail until it is removed.
            out.println("Correlation table is not destroyed. The reason is : " + sqle.getClass().getName() + " : " + sqle.getMessage());
        }
    }

    /**
     * Suppression de la table de corr\u00e9lations
     */
    private void destroyCorrelation() throws SQLException {
        Connection con = null;
        Statement stmt = null;

        try {
            con = dest.getConnection();
            // DROP runs in its own transaction. On failure it is rolled back and rethrown to
            // copy(), which only logs it.
            con.setAutoCommit(false);
            stmt = con.createStatement();
            String query = "DROP TABLE " + CORRELATION_TABLE;
            stmt.executeUpdate(query);
            con.commit();
        }
        catch (SQLException sqle) {
            try {
                con.rollback();
            }
            catch (Exception e2) {
            }
            throw sqle;
        }
        finally {
            try {
                // Each cleanup step has its own try block, so one failure does not skip the
                // others. Auto-commit is restored before the connection is closed.
                con.setAutoCommit(true);
            }
            catch (Exception e) {
            }
            try {
                stmt.close();
            }
            catch (Exception e) {
            }
            try {
                con.close();
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Interpr\u00e8te les param\u00e8tres de la ligne de commande.
     *
     * @param args tableau contenant les param\u00e8tres
     * @return une hashtable o\u00f9 :
     *         <ul>
     *         <li>les cl\u00e9s sont l'option
     *         <li>les valeurs sont les valeurs coresspondant de l'option
     *         </ul>
     */
    private static Hashtable getArguments(String args[]) {
        Hashtable hashResult = new Hashtable();
        // An argument starting with "-" always takes the next one as its value, even if that one
        // also starts with "-". For example, "-src A -dest B x" gives -src=A, -dest=B and
        // args=[x]. A lone "-", or a last option with no value, is dropped. Plain values are
        // collected in order under "args".
        for (int i = 0; i < args.length; i++) {
            //Si on commence par - c'est une option
            String paramOption = args[i];
            if (paramOption.startsWith("-")) {
                //On doit avoir la valeur en dessous
                String paramValue = null;
                i++;
                if (i < args.length) {
                    paramValue = args[i];
                }
                if (paramOption.length() > 1 && paramValue != null) {
                    hashResult.put(paramOption, paramValue);
                }
            } else { // C'est une valeur
                Vector vectArgs = (Vector) hashResult.get("args");
                if (vectArgs == null) {
                    vectArgs = new Vector();
                }
                vectArgs.addElement(args[i]);
                hashResult.put("args", vectArgs);
            }
        }
        return hashResult;
    }

    /**
     * Renvoie la valeur de dest ?.
     *
     * @return la valeur de <cite>dest</cite>
     */
    public FlContext getDest() {
        return dest;
    }

    /**
     * Renvoie la valeur de dicoDest ?.
     *
     * @return la valeur de <cite>dicoDest</cite>
     */
    public DataDictionary getDicoDest() {
        return dicoDest;
    }

    /**
     * Renvoie la valeur de dicoSrc ?.
     *
     * @return la valeur de <cite>dicoSrc</cite>
     */
    public DataDictionary getDicoSrc() {
        return dicoSrc;
    }

    /**
     * Renvoie la valeur de exclusion ?.
     *
     * @return la valeur de <cite>exclusion</cite>
     */
    public Vector getExclusion() {
        return exclusion;
    }

    /**
     * Renvoie l'identifiant du tableau de bord destination correspondant \u00e0
     * un identifiant source.
     *
     * @param oldID identifiant du tableau de bord source
     * @return identifiant destination correspondant au tableau de bord source
     * @throws FrontlineException si le tableau de bord destination n'a pas \u00e9t\u00e9 trouv\u00e9
     */
    private String getNewDashboardID(String oldID) throws FrontlineException {
        if (oldID == null) {
            return null;
        }
        DashboardBean oldDash = null;
        try {
            oldDash = new DashboardBean(oldID, src);
            // Dashboards are matched by code on the destination, not through the correlation
            // table. A null ID gives null.
            DashboardBean newDash = DashboardHelper.getDashboardByCode(dest, oldDash.getDshCode());
            return newDash.getID();
        }
        catch (AccessDeniedException ade) {
            throw new FrontlineException("Cannot load Dashboard  " + oldID + ". Permission denied");
        }
    }

    /**
     * Renvoie l'identifiant du champ destination correspondant \u00e0
     * un identifiant source.
     *
     * @param oldID identifiant du champ source
     * @return identifiant destination correspondant au champ source
     * @throws FrontlineException si le champ destination n'a pas \u00e9t\u00e9 trouv\u00e9
     */
    private String getNewFieldID(String oldID) throws FrontlineException {
        if (oldID == null) {
            return null;
        }
        FieldBean oldField = dicoSrc.getFieldByID(oldID);
        // Fields are matched by FldSql through the two data dictionaries. A null ID gives null.
        FieldBean newField = dicoDest.getFieldByName(oldField.getFldSql());
        return newField.getID();
    }

    /**
     * Renvoie l'identifiant de la nouvelle base correspondant \u00e0 l'identifiant
     * de l'ancienne base. Cette information s'obtient gr\u00e2ce \u00e0 la table de
     * correlation.
     * Cette m\u00e9thode ne fonctionne que si les acteurs et les objets ont d\u00e9j\u00e0 r\u00e9cup\u00e9r\u00e9
     * l'identifiant.
     *
     * @param oldID ancien identifiant
     * @return le nouvel identifiant si la correspondance a \u00e9t\u00e9 trouv\u00e9e, null sinon
     * @throws SQLException en cas d'erreur SQL
     */
    private String getNewID(String oldID) throws SQLException {
        if (oldID == null) {
            return null;
        }
        Connection con = null;
        Statement stmt = null;

        String newID = null;
        try {
            con = dest.getConnection();
            stmt = con.createStatement();
            // This lookup ignores the Type column, so the IDs of actors, objects, fields, tables,
            // reference values and dashboards all share one key space. If an OldID appears in
            // several rows, only the first row returned is used. The method returns null when
            // there is no row, and its callers turn that into an error.
            String query = "SELECT NewID FROM " + CORRELATION_TABLE + " WHERE OldID = " + Utils.formatToSQL(dest, oldID);
            java.sql.ResultSet rs = stmt.executeQuery(query);
            if (rs.next()) {
                newID = rs.getString(1);
            }
            try {
                rs.close();
            }
            catch (SQLException e) {
            }
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        finally {
            try {
                stmt.close();
            }
            catch (Exception e) {
            }
            try {
                con.close();
            }
            catch (Exception e) {
            }
        }
        return newID;
    }

    /**
     * Renvoie l'identifiant de la table destination correspondant \u00e0
     * un identifiant source.
     *
     * @param oldID identifiant de la table source
     * @return identifiant de la table destination correspondant \u00e0 la table source
     * @throws FrontlineException si le lien entre l'identifiant source et l'identifiant destination
     *                            n'a pas \u00e9t\u00e9 trouv\u00e9
     */
    private String getNewObjectID(String oldID) throws FrontlineException {
        if (oldID == null) {
            return null;
        }
        ObjectsBean oldObject = dicoSrc.getTable("id", oldID);
        // Tables are matched by ObjSql through the two data dictionaries. A null ID gives null.
        ObjectsBean newObject = dicoDest.getTable("sql", oldObject.getObjSql());
        return newObject.getID();
    }

    /**
     * Renvoie la valeur de out ?.
     *
     * @return la valeur de <cite>out</cite>
     */
    public OutputStream getOut() {
        // The PrintStream is returned typed as an OutputStream.
        return out;
    }

    /**
     * Renvoie la valeur de src ?.
     *
     * @return la valeur de <cite>src</cite>
     */
    public FlContext getSrc() {
        return src;
    }


    /**
     * Renvoie la valeur de systemTables ?.
     *
     * @return la valeur de <cite>systemTables</cite>
     */
    public Vector getSystemTables() {
        return systemTables;
    }

    /**
     * Cr\u00e9\u00e9e la table qui servira \u00e0 stocker les correspondances d'identifiants entre l'ancien syst\u00e8me et le nouveau.
     *
     * @throws SQLException si une erreur SQL a \u00e9t\u00e9 trouv\u00e9e
     */
    private void initCorrelation() throws SQLException {
        Connection con = null;
        Statement stmt = null;
        try {
            con = dest.getConnection();
            con.setAutoCommit(false);
            stmt = con.createStatement();
            // This fails if the table already exists, for example when a run stopped before the
            // drop step. It is created on the destination, where getNewID and all inserts look for
            // it. The Type column names the kind of row; object rows from populateCorrelation
            // leave it null.
            stmt.executeUpdate("CREATE TABLE " +
                    CORRELATION_TABLE + " " +
                    "(OldID char(16), " +
                    "NewID char(16), " +
                    "Type varchar(50))");
            con.commit();
        }
        catch (SQLException sqle) {
            try {
                con.rollback();
            }
            catch (Exception e2) {
            }
            throw sqle;
        }
        finally {
            try {
                con.setAutoCommit(true);
            }
            catch (Exception e) {
            }
            try {
                stmt.close();
            }
            catch (Exception e) {
            }
            try {
                con.close();
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Initialise la table qui servira \u00e0 stocker les correspondances d'identifiants entre l'ancien syst\u00e8me et le nouveau.
     *
     * @throws SQLException si une erreur SQL a \u00e9t\u00e9 trouv\u00e9e
     */
    private void initCorrelationData() throws SQLException {
        out.println("\tInitializing Actor correlation data");
        // Metadata tables are in the system list and are not copied, so their destination rows
        // keep their own IDs. These steps pair old IDs with new ones by a shared key, so that
        // reference and link values can be rewritten. Each step commits on its own, so if one
        // fails, the kinds inserted before it stay in the table.
        initCorrespActor();

        out.println("\tInitializing Object correlation data");
        initCorrespObjects();

        out.println("\tInitializing Field correlation data");
        initCorrespField();

        out.println("\tInitializing Tables correlation data");
        initCorrespTables();

        out.println("\tInitializing RefValues correlation data");
        initCorrespRefValues();

        out.println("\tInitializing Dashboard correlation data");
        initCorrespDash();
    }

    /**
     * Initialise la table de correspondance pour les acteurs
     *
     * @throws SQLException si une erreur SQL a \u00e9t\u00e9 trouv\u00e9e
     */
    private void initCorrespActor() throws SQLException {
        Connection con = null;
        Statement stmt = null;
        try {
            con = dest.getConnection();
            con.setAutoCommit(false);
            stmt = con.createStatement();
            String query = "INSERT INTO " +
                    CORRELATION_TABLE + " " +
                    "(OldID, NewID, Type) " +
                    "VALUES (" + Utils.formatToSQL(dest, oldSystemID) + ", " + Utils.formatToSQL(dest, newSystemID) + ", " + Utils.formatToSQL(dest, "Actor") + ")";
            stmt.executeUpdate(query);
            query = "INSERT INTO " +
                    CORRELATION_TABLE + " " +
                    "(OldID, NewID, Type) " +
                    "VALUES (" + Utils.formatToSQL(dest, oldAnonymousID) + ", " + Utils.formatToSQL(dest, newAnonymousID) + ", " + Utils.formatToSQL(dest, "Actor") + ")";
            stmt.executeUpdate(query);
            query = "INSERT INTO " +
                    CORRELATION_TABLE + " " +
                    "(OldID, NewID, Type) " +
                    "VALUES (" + Utils.formatToSQL(dest, oldAdminID) + ", " + Utils.formatToSQL(dest, newAdminID) + ", " + Utils.formatToSQL(dest, "Actor") + ")";
            stmt.executeUpdate(query);
            con.commit();
        }
        catch (SQLException sqle) {
            try {
                con.rollback();
            }
            catch (Exception e2) {
            }
            throw sqle;
        }
        finally {
            try {
                con.setAutoCommit(true);
            }
            catch (Exception e) {
            }
            try {
                stmt.close();
            }
            catch (Exception e) {
            }
            try {
                con.close();
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Initialise la table de correspondance pour les dashboard
     *
     * @throws SQLException si une erreur SQL a \u00e9t\u00e9 trouv\u00e9e
     */
    private void initCorrespDash() throws SQLException {
        Connection conSrc = null;
        Statement stmtSrc = null;
        Connection conRecup = null;
        PreparedStatement pstmtRecup = null;
        Connection conInsert = null;
        PreparedStatement pstmtInsert = null;

        // Three connections are used: one reads the source, one looks up the destination, and one
        // carries the insert transaction. This keeps the lookups outside that transaction.
        try {
            conSrc = src.getConnection();
            stmtSrc = conSrc.createStatement();

            conRecup = dest.getConnection();
            // Dashboards are paired by DshCode.
            String py = "SELECT DshID FROM Dashboard WHERE DshCode = ?";
            // The int array lists the positions of the ? parameters handed to the Unicode
            // formatter and must match the placeholders. The Type literal is written into the
            // query, so the insert has only two.
            pstmtRecup = conRecup.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(dest, py, new int[]{1}));

            conInsert = dest.getConnection();
            conInsert.setAutoCommit(false);
            String py2 = "INSERT INTO " +
                    CORRELATION_TABLE +
                    " (OldID, NewID, Type) VALUES (?, ?, " + Utils.formatToSQL(dest, "Dashboard") + ")";
            pstmtInsert = conInsert.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(dest, py2, new int[]{1, 2}));

            // Parcourt de toutes les lignes de la table source
            ResultSet rsSrc = stmtSrc.executeQuery("SELECT DshID, DshCode FROM Dashboard");
            String oldID;
            String key;
            String newID;
            // For each source row, the destination row with the same key is looked up. A source
            // row with no match gets no correlation row, and any value pointing to it later fails
            // in pass two. Only the first match is used.
            while (rsSrc.next()) {
                oldID = rsSrc.getString(1);
                key = rsSrc.getString(2);

                pstmtRecup.setString(1, key);
                ResultSet rsRecup = pstmtRecup.executeQuery();
                if (rsRecup.next()) {
                    newID = rsRecup.getString(1);
                    pstmtInsert.setString(1, oldID);
                    pstmtInsert.setString(2, newID);
                    pstmtInsert.executeUpdate();
                }
                rsRecup.close();
            }
            // All rows of this kind are committed together, and on any SQL error they are rolled
            // back together.
            conInsert.commit();
        }
        catch (SQLException sqle) {
            try {
                conInsert.rollback();
            }
            catch (Exception e2) {
            }
            throw sqle;
        }
        finally {
            try {
                conInsert.setAutoCommit(true);
            }
            catch (Exception e) {
            }
            try {
                pstmtInsert.close();
            }
            catch (Exception e) {
            }
            try {
                conInsert.close();
            }
            catch (Exception e) {
            }
            try {
                pstmtRecup.close();
            }
            catch (Exception e) {
            }
            try {
                conRecup.close();
            }
            catch (Exception e) {
            }
            try {
                stmtSrc.close();
            }
            catch (Exception e) {
            }
            try {
                conSrc.close();
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Initialise la table de correspondance pour les champs
     *
     * @throws SQLException si une erreur SQL a \u00e9t\u00e9 trouv\u00e9e
     */
    private void initCorrespField() throws SQLException {
        Connection conSrc = null;
        Statement stmtSrc = null;
        Connection conRecup = null;
        PreparedStatement pstmtRecup = null;
        Connection conInsert = null;
        PreparedStatement pstmtInsert = null;

        try {
            conSrc = src.getConnection();
            stmtSrc = conSrc.createStatement();

            conRecup = dest.getConnection();
            // Fields are paired by FldSql. Two fields with the same FldSql in the destination
            // would make the first match win.
            String py = "SELECT FldID FROM Field WHERE FldSql = ?";
            pstmtRecup = conRecup.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(dest, py, new int[]{1}));

            conInsert = dest.getConnection();
            conInsert.setAutoCommit(false);
            String py2 = "INSERT INTO " +
                    CORRELATION_TABLE +
                    " (OldID, NewID, Type) VALUES (?, ?, 'Field')";
            pstmtInsert = conInsert.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(dest, py2, new int[]{1, 2}));

            // Parcourt de toutes les lignes de la table source
            ResultSet rsSrc = stmtSrc.executeQuery("SELECT FldID, FldSql FROM Field");
            String oldID;
            String key;
            String newID;
            while (rsSrc.next()) {
                oldID = rsSrc.getString(1);
                key = rsSrc.getString(2);

                pstmtRecup.setString(1, key);
                ResultSet rsRecup = pstmtRecup.executeQuery();
                if (rsRecup.next()) {
                    newID = rsRecup.getString(1);
                    pstmtInsert.setString(1, oldID);
                    pstmtInsert.setString(2, newID);
                    pstmtInsert.executeUpdate();
                }
                rsRecup.close();
            }
            conInsert.commit();
        }
        catch (SQLException sqle) {
            try {
                conInsert.rollback();
            }
            catch (Exception e2) {
            }
            throw sqle;
        }
        finally {
            try {
                conInsert.setAutoCommit(true);
            }
            catch (Exception e) {
            }
            try {
                pstmtInsert.close();
            }
            catch (Exception e) {
            }
            try {
                conInsert.close();
            }
            catch (Exception e) {
            }
            try {
                pstmtRecup.close();
            }
            catch (Exception e) {
            }
            try {
                conRecup.close();
            }
            catch (Exception e) {
            }
            try {
                stmtSrc.close();
            }
            catch (Exception e) {
            }
            try {
                conSrc.close();
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Initialise la table de correspondance pour les objets
     *
     * @throws SQLException si une erreur SQL a \u00e9t\u00e9 trouv\u00e9e
     */
    private void initCorrespObjects() throws SQLException {
        Connection conSrc = null;
        Statement stmtSrc = null;
        Connection conRecup = null;
        PreparedStatement pstmtRecup = null;
        Connection conInsert = null;
        PreparedStatement pstmtInsert = null;

        try {
            conSrc = src.getConnection();
            stmtSrc = conSrc.createStatement();

            conRecup = dest.getConnection();
            // Tables are paired by ObjSql, the same name insertObjects uses to pick them.
            String py = "SELECT ObjID FROM Objects WHERE ObjSql = ?";
            pstmtRecup = conRecup.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(dest, py, new int[]{1}));

            conInsert = dest.getConnection();
            conInsert.setAutoCommit(false);
            String py2 = "INSERT INTO " +
                    CORRELATION_TABLE +
                    " (OldID, NewID, Type) VALUES (?, ?, 'Objects')";
            pstmtInsert = conInsert.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(dest, py2, new int[]{1, 2}));

            // Parcourt de toutes les lignes de la table source
            ResultSet rsSrc = stmtSrc.executeQuery("SELECT ObjID, ObjSql FROM Objects");
            String oldID;
            String key;
            String newID;
            while (rsSrc.next()) {
                oldID = rsSrc.getString(1);
                key = rsSrc.getString(2);

                pstmtRecup.setString(1, key);
                ResultSet rsRecup = pstmtRecup.executeQuery();
                if (rsRecup.next()) {
                    newID = rsRecup.getString(1);
                    pstmtInsert.setString(1, oldID);
                    pstmtInsert.setString(2, newID);
                    pstmtInsert.executeUpdate();
                }
                rsRecup.close();
            }
            conInsert.commit();
        }
        catch (SQLException sqle) {
            try {
                conInsert.rollback();
            }
            catch (Exception e2) {
            }
            throw sqle;
        }
        finally {
            try {
                conInsert.setAutoCommit(true);
            }
            catch (Exception e) {
            }
            try {
                pstmtInsert.close();
            }
            catch (Exception e) {
            }
            try {
                conInsert.close();
            }
            catch (Exception e) {
            }
            try {
                pstmtRecup.close();
            }
            catch (Exception e) {
            }
            try {
                conRecup.close();
            }
            catch (Exception e) {
            }
            try {
                stmtSrc.close();
            }
            catch (Exception e) {
            }
            try {
                conSrc.close();
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Initialise la table de correspondance pour les listes de valeurs r\u00e9f\u00e9ranc\u00e9es
     *
     * @throws SQLException si une erreur SQL a \u00e9t\u00e9 trouv\u00e9e
     */
    private void initCorrespRefValues() throws SQLException {
        Connection conSrc = null;
        Statement stmtSrc = null;
        Connection conRecup = null;
        PreparedStatement pstmtRecup = null;
        Connection conInsert = null;
        PreparedStatement pstmtInsert = null;

        try {
            conSrc = src.getConnection();
            stmtSrc = conSrc.createStatement();

            conRecup = dest.getConnection();
            // Reference values are paired on their value together with their table's radical, so
            // equal values in different tables are told apart.
            String py = "SELECT RefID FROM RefValues, Tables WHERE RefTabID = TabID AND RefVal = ? AND TabRadical = ?";
            pstmtRecup = conRecup.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(dest, py, new int[]{1, 2}));

            conInsert = dest.getConnection();
            conInsert.setAutoCommit(false);
            String py2 = "INSERT INTO " +
                    CORRELATION_TABLE +
                    " (OldID, NewID, Type) VALUES (?, ?, " + Utils.formatToSQL(dest, "RefValues") + ")";
            pstmtInsert = conInsert.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(dest, py2, new int[]{1, 2}));

            // Parcourt de toutes les lignes de la table source
            ResultSet rsSrc = stmtSrc.executeQuery("SELECT RefID, RefVal, TabRadical FROM RefValues, Tables WHERE RefTabID = TabID");
            String oldID;
            String key1;
            String key2;
            String newID;
            while (rsSrc.next()) {
                oldID = rsSrc.getString(1);
                key1 = rsSrc.getString(2);
                key2 = rsSrc.getString(3);

                pstmtRecup.setString(1, key1);
                pstmtRecup.setString(2, key2);
                ResultSet rsRecup = pstmtRecup.executeQuery();
                if (rsRecup.next()) {
                    newID = rsRecup.getString(1);
                    pstmtInsert.setString(1, oldID);
                    pstmtInsert.setString(2, newID);
                    pstmtInsert.executeUpdate();
                }
                rsRecup.close();
            }
            conInsert.commit();
        }
        catch (SQLException sqle) {
            try {
                conInsert.rollback();
            }
            catch (Exception e2) {
            }
            throw sqle;
        }
        finally {
            try {
                conInsert.setAutoCommit(true);
            }
            catch (Exception e) {
            }
            try {
                pstmtInsert.close();
            }
            catch (Exception e) {
            }
            try {
                conInsert.close();
            }
            catch (Exception e) {
            }
            try {
                pstmtRecup.close();
            }
            catch (Exception e) {
            }
            try {
                conRecup.close();
            }
            catch (Exception e) {
            }
            try {
                stmtSrc.close();
            }
            catch (Exception e) {
            }
            try {
                conSrc.close();
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Initialise la table de correspondance pour les tables Tables
     *
     * @throws SQLException si une erreur SQL a \u00e9t\u00e9 trouv\u00e9e
     */
    private void initCorrespTables() throws SQLException {
        Connection conSrc = null;
        Statement stmtSrc = null;
        Connection conRecup = null;
        PreparedStatement pstmtRecup = null;
        Connection conInsert = null;
        PreparedStatement pstmtInsert = null;

        try {
            conSrc = src.getConnection();
            stmtSrc = conSrc.createStatement();

            conRecup = dest.getConnection();
            // Tables are paired by TabRadical.
            String py = "SELECT TabID FROM Tables WHERE TabRadical = ?";
            pstmtRecup = conRecup.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(dest, py, new int[]{1}));

            conInsert = dest.getConnection();
            conInsert.setAutoCommit(false);
            String py2 = "INSERT INTO " +
                    CORRELATION_TABLE +
                    " (OldID, NewID, Type) VALUES (?, ?, " + Utils.formatToSQL(dest, "Tables") + ")";
            pstmtInsert = conInsert.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(dest, py2, new int[]{1, 2}));

            // Parcourt de toutes les lignes de la table source
            ResultSet rsSrc = stmtSrc.executeQuery("SELECT TabID, TabRadical FROM Tables");
            String oldID;
            String key;
            String newID;
            while (rsSrc.next()) {
                oldID = rsSrc.getString(1);
                key = rsSrc.getString(2);

                pstmtRecup.setString(1, key);
                ResultSet rsRecup = pstmtRecup.executeQuery();
                if (rsRecup.next()) {
                    newID = rsRecup.getString(1);
                    pstmtInsert.setString(1, oldID);
                    pstmtInsert.setString(2, newID);
                    pstmtInsert.executeUpdate();
                }
                rsRecup.close();
            }
            conInsert.commit();
        }
        catch (SQLException sqle) {
            try {
                conInsert.rollback();
            }
            catch (Exception e2) {
            }
            throw sqle;
        }
        finally {
            try {
                conInsert.setAutoCommit(true);
            }
            catch (Exception e) {
            }
            try {
                pstmtInsert.close();
            }
            catch (Exception e) {
            }
            try {
                conInsert.close();
            }
            catch (Exception e) {
            }
            try {
                pstmtRecup.close();
            }
            catch (Exception e) {
            }
            try {
                conRecup.close();
            }
            catch (Exception e) {
            }
            try {
                stmtSrc.close();
            }
            catch (Exception e) {
            }
            try {
                conSrc.close();
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Ins\u00e8re les donn\u00e9es des tables d'objets m\u00e9tiers.
     * L'insertion s'effectue en deux fois. Dans un premier temps, on ne va traiter que les donn\u00e9es
     * propres aux objets ne dependant que de la structure de l'application, pas des donn\u00e9es.
     * Dans un deuxi\u00e8me temps, on complte les donn\u00e9es en reli\u00e9ant les objets entre eux.
     * Cette m\u00e9thode peut \u00eatre tr\u00e8s longue.
     *
     * @param updateFobs indique si elle doit ins\u00e9rer les donn\u00e9es propres aux objets (false) ou remplir
     *                   les informations relatives aux liens entre objets (true)
     */
    private void insertObjects(boolean updateFobs) throws FrontlineException {
        // R\u00e9cup\u00e9ration de la liste des tables
        String[] fields = {"ObjSql", "ObjRadical"};
        Vector objList = ObjectsBean.listSummary(src, fields);
        // Parcourt de toutes les tables de la base source
        if (objList != null && objList.size() > 0) {
            // Tables are skipped when their exact ObjSql appears in the system list or in the
            // exclusion list.
            int i = 0;
            for (i = 0; i < objList.size(); i++) {
                Hashtable row = (Hashtable) objList.elementAt(i);
                String objSql = (String) row.get("ObjSql");
                String objRadical = (String) row.get("ObjRadical");
                if (!systemTables.contains(objSql) && !exclusion.contains(objSql)) {
                    // On peut g\u00e9rer la table
                    out.println("Inserting " + objSql);
                    // Attention, on consid\u00e8re que les identifiants ont la forme RadicalID
                    // o\u00f9 Radical est le radical de la table.
                    // R\u00e9cup\u00e9ration des valeurs de la table
                    String idField = objRadical + "ID";
                    String[] idFields = {idField};
                    Vector instanceList = BasicBean.listSummary(src, objSql, idFields, (String[][]) null, null, 0, 0, false);
                    for (int j = 0; j < instanceList.size(); j++) {
                        Hashtable instance = (Hashtable) instanceList.elementAt(j);
                        String id = (String) instance.get(idField);
                        try {
                            // A failing object is logged and skipped. The rest of its table and
                            // the other tables are still copied.
                            saveObject(objSql, id, updateFobs);
                        }
                        catch (Exception e) {
                            out.println("Cannot save object " + id + " in table " + objSql + ". The reason is :" + e.getClass().getName() + " : " + e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Lance la copie depuis la ligne de commande.
     * Consulter la javadoc de la classe pour plus d'informations.
     *
     * @param args options de lancement de la classe
     */
    public static void main(String[] args) {

        //R\u00e9cup\u00e9ration des arguments
        if (args == null) {
            showSyntax();
            System.exit(-1);
        }

        Hashtable hashArgs = getArguments(args);
        //Le serveur
        if (!hashArgs.containsKey("-src") ||
                !hashArgs.containsKey("-dest")) {
            showSyntax();
            System.exit(-1);
        }

        // La source
        String srcName = (String) hashArgs.get("-src");
        FlContext src = null;
        try {
            src = Frontline.getContext(srcName);
        }
        catch (Exception ex) {
            logger.error(ex.getClass().getName() + " : " + ex.getMessage());
        }

        if (src == null) {
            System.exit(-1);
        }

        // La destination
        String destName = (String) hashArgs.get("-dest");
        FlContext dest = null;
        try {
            dest = Frontline.getContext(destName);
        }
        catch (Exception ex) {
            logger.error(ex.getClass().getName() + " : " + ex.getMessage());
        }

        if (dest == null) {
            // The source, already opened, is terminated before exiting.
            src.terminate();
            System.exit(-1);
        }

        // Liste d'exclusion des tables
        String strExclusion = (String) hashArgs.get("-except");
        Vector exclusion = null;
        if (strExclusion != null && !"".equals(strExclusion)) {
            // For example, "-except A;B" excludes tables A and B. An empty value is treated as if
            // the option were absent.
            exclusion = Utils.explodeList(strExclusion, ";");
        }

        // Sortie standard
        PrintStream out = null;
        if (hashArgs.get("-out") != null) {
            try {
                String fileName = (String) hashArgs.get("-out");
                FileOutputStream fos = new FileOutputStream(fileName);
                out = new PrintStream(fos);
            }
            catch (IOException ioe) {
            }
        }

        try {
            CopyBase app = new CopyBase(src, dest, exclusion, out);
            app.copy();
        }
        catch (NullPointerException npe) {
            logger.error(npe.getClass().getName() + " : " + npe.getMessage());
            System.exit(-1);
        }
        catch (FrontlineException fe) {
            logger.error(fe.getClass().getName() + " : " + fe.getMessage());
            System.exit(-1);
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                }
                catch (Exception e) {
                }
            }
            src.terminate();
            dest.terminate();
        }

        // The program exits with 0 on success and -1 on argument, context or copy failures.
        System.exit(0);
    }

    /**
     * Enregistre les correspondances.
     * Cette m\u00e9thode peut \u00eatre utilis\u00e9e pour la dupplication des acteurs ou des objets.
     *
     * @param object bean correspondant \u00e0 l'objet qu'on vient de dupliquer
     * @param oldID  identifiant de l'objet original
     * @throws SQLException si une erreur SQL a \u00e9t\u00e9 trouv\u00e9e
     */
    private void populateCorrelation(BasicBean object, String oldID) throws SQLException, FrontlineException {
        Connection con = null;
        Statement stmt = null;
        String newID = null;
        try {
            // If the saved bean has no ID, null is stored as NewID. Pass two then finds no usable
            // ID and fails for this object.
            newID = object.getID();
        }
        catch (FieldNotInitializedException fnie) {
        }

        try {
            con = dest.getConnection();
            con.setAutoCommit(false);
            stmt = con.createStatement();
            // No Type is given, so rows added here keep a null Type; getNewID does not filter on
            // it. Each row is committed at once, so getNewID, which reads through its own
            // connection, sees it while pass one is still running.
            String query = "INSERT INTO " +
                    CORRELATION_TABLE + " " +
                    "(OldID, NewID) " +
                    "VALUES (" + Utils.formatToSQL(dest, oldID) + ", " + Utils.formatToSQL(dest, newID) + ")";
            stmt.executeUpdate(query);
            con.commit();
        }
        catch (SQLException sqle) {
            try {
                con.rollback();
            }
            catch (Exception e2) {
            }
            throw sqle;
        }
        finally {
            try {
                con.setAutoCommit(true);
            }
            catch (Exception e) {
            }
            try {
                stmt.close();
            }
            catch (Exception e) {
            }
            try {
                con.close();
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Enregistre un acteur.
     * Cette m\u00e9thode ne doit \u00eatre utilis\u00e9e que pour le bean Actor.
     * Elle assure la cr\u00e9ation ou la mise \u00e0 jour de l'acteur en v\u00e9rifiant
     * au pr\u00e9alable que l'acteur doive \u00eatre copi\u00e9.
     *
     * @param id         identifiant de l'acteur source
     * @param updateFobs indique s'il faut cr\u00e9er l'acteur (<cite>false</cite>)
     *                   ou remplir les donn\u00e9es associ\u00e9es aux liens (<cite>true</cite>).
     */
    private void saveActor(String id, boolean updateFobs) throws FrontlineException {
        // Si l'identifiant est null, on ne fait rien
        if (id == null) {
            return;
        }

        // On ne g\u00e8re pas System et Anonymous
        if (id.equals(oldSystemID) || id.equals(oldAnonymousID)) {
            return;
        }

        // Alimentation de l'acteur source
        ActorBean oldActor = null;
        try {
            oldActor = new ActorBean(id, src);
        }
        catch (AccessDeniedException ade) {
            // Absurde
        }
        String actName = null;
        try {
            actName = oldActor.getActName();
        }
        catch (FieldNotInitializedException fnie) {
        }

        // Alimentation de l'acteur destination
        ActorBean newActor = null;
        // In pass two, the destination actor is loaded through the correlation row written in pass
        // one. A missing row aborts this actor.
        if (updateFobs) {
            try {
                String newID = getNewID(id);
                if (newID == null) {
                    throw new FrontlineException("Cannot retrieve new ID for object " + id + " in table Actor.");
                } else {
                    newActor = new ActorBean(newID, dest);
                }
            } catch (AccessDeniedException ade) {
                // Absurde
            } catch (SQLException e) {
                throw new FrontlineException("Cannot retrieve new ID for object " + id + " in table Actor. The reason is : " + e.getClass().getName() + " : " + e.getMessage());
            }
        }

        // R\u00e9cup\u00e9ration des informations des champs de l'acteur
        Vector fieldList = dicoSrc.getTableFields("sql", "Actor", true, false);
        for (int i = 0; i < fieldList.size(); i++) {
            FieldBean field = (FieldBean) fieldList.elementAt(i);

            //... et de la multivaluation
            boolean isMultival = false;
            // Each flag defaults to false when the dictionary has no value. An unset multival flag
            // is treated as single-valued, and an unset standard flag as custom.
            try {
                isMultival = field.isFldMultival();
            }
            catch (FieldNotInitializedException fnie) {
            }

            //Indication si le champ est un champ standard ou custom car c'est
            //diff\u00e9rent voir dissemblable
            boolean isStandard = false;
            try {
                isStandard = field.isFldStd();
            }
            catch (FieldNotInitializedException fnie) {
            }

            //R\u00e9cup\u00e9ration de l'existence d'une table de r\u00e9f\u00e9renciation
            //cel\u00e0 nous dit que nous sommes dans un champ de type ref
            //donc un champ de type ID-int
            boolean isRef = false;
            try {
                // Only whether the getter throws matters; its value is discarded. A field that has
                // a reference table has its values remapped through the correlation table in pass
                // two.
                field.getFldTabID();
                isRef = true;
            }
            catch (FieldNotInitializedException fnie) {
            }

            //... et si cel\u00e0 est un field objet alors son nom associ\u00e9
            //virtuel sql.
            boolean isFob = false;
            String fobName = null;
            try {
                // A field that has an object link is a link field as well. fobName serves only in
                // error messages and stays null when the linked table has no ObjSql.
                String fobID = field.getFldFobID();
                isFob = true;
                ObjectsBean fob = dicoSrc.getTable("id", fobID);
                try {
                    fobName = fob.getObjSql();
                }
                catch (FieldNotInitializedException fnie2) {
                }
            }
            catch (FieldNotInitializedException fnie) {
            }

            // V\u00e9rification qu'il ne s'agit pas d'une champ syst\u00e8me (ID, CreID, ModID, CrDt ou Upd)
            // On r\u00e9cup\u00e8re celui que l'on place dans fldSql et il traiete
            boolean isSystem = false;
            String fldSQL = null;
            try {
                fldSQL = field.getFldSql();
                // The field name is read as a three-character prefix followed by a suffix. For
                // example, "AbcCreID" gives "CreID" and is treated as a system field. A name of
                // three characters or fewer is never treated as system. Fields flagged here are
                // neither cleared in pass one nor remapped in pass two.
                if (fldSQL.length() > 3) {
                    String endSQL = fldSQL.substring(3);
                    isSystem = "ID".equals(endSQL) ||
                            "CreID".equals(endSQL) ||
                            "ModID".equals(endSQL) ||
                            "CrDt".equals(endSQL) ||
                            "Upd".equals(endSQL);
                }
            }
            catch (FieldNotInitializedException fnie) {
            }

            if (!isSystem) {
                if (updateFobs) {
                    if (isFob || isRef) {
                        if (isMultival) {
                            // Alimentation du nouveau vecteur
                            Vector newValue = new Vector();
                            // R\u00e9cup\u00e9ration de l'ancienne valeur
                            Vector oldValue = null;
                            if (isStandard) {
                                // Champ standard non custom
                                try {
                                    // Standard fields are reached by reflection, as "get" or "set"
                                    // followed by FldSql; for example, FldSql "AbcName" gives
                                    // getAbcName(). Any reflection failure is swallowed and leaves
                                    // oldValue null.
                                    oldValue = (Vector) oldActor.getClass().getMethod("get" + fldSQL, null).invoke(oldActor, null);
                                }
                                catch (NoSuchMethodException nsme) {
                                }
                                catch (java.lang.IllegalAccessException iae) {
                                }
                                catch (java.lang.reflect.InvocationTargetException ite) {
                                }
                            } else {
                                // Champ custom
                                try {
                                    oldValue = (Vector) oldActor.getCustomProperty(fldSQL);
                                }
                                catch (FieldNotInitializedException e) {
                                }
                            }

                            // When the source holds no value, the empty vector is still written,
                            // which clears the link on the destination.
                            if (oldValue != null) {
                                // Correspondance
                                int j = 0;
                                // Every element must map. One unknown ID throws and aborts the
                                // second pass for this actor, which insertObjects logs before
                                // moving on. j advances only after a successful lookup.
                                while (j < oldValue.size()) {
                                    String currValue = (String) oldValue.elementAt(j);
                                    try {
                                        String newID = getNewID(currValue);
                                        if (newID != null) {
                                            newValue.addElement(newID);
                                        } else {
                                            throw new FrontlineException("Cannot retrieve new ID for object " + currValue + " field " + fldSQL + "(" + fobName + ")");
                                        }
                                        j++;
                                    }
                                    catch (SQLException e) {
                                        throw new FrontlineException("Cannot retrieve new ID for object " + currValue + " field " + fldSQL + "(" + fobName + "). The reason is : " + e.getClass().getName() + " : " + e.getMessage());
                                    }
                                }
                            }

                            // Mise \u00e0 jour de la valeur
                            if (isStandard) {
                                // Champ standard non custom
                                try {
                                    Class[] argTypes = {Class.forName("java.util.Vector")};
                                    Object[] args = {newValue};
                                    // getMethod matches the exact parameter type, so only a setter
                                    // declared with a Vector parameter is found. Otherwise the
                                    // field is left unchanged without any message.
                                    newActor.getClass().getMethod("set" + fldSQL, argTypes).invoke(newActor, args);
                                }
                                catch (ClassNotFoundException cnfe) {
                                }
                                catch (NoSuchMethodException nsme) {
                                }
                                catch (java.lang.IllegalAccessException iae) {
                                }
                                catch (java.lang.reflect.InvocationTargetException ite) {
                                }
                            } else {
                                // Champ custom
                                newActor.setCustomProperty(fldSQL, newValue);
                            }

                        } else {
                            // R\u00e9cup\u00e9ration de l'ancienne valeur
                            String oldValue = null;
                            String newValue = null;
                            if (isStandard) {
                                // Champ standard non custom
                                try {
                                    oldValue = (String) oldActor.getClass().getMethod("get" + fldSQL, null).invoke(oldActor, null);
                                }
                                catch (NoSuchMethodException nsme) {
                                }
                                catch (java.lang.IllegalAccessException iae) {
                                }
                                catch (java.lang.reflect.InvocationTargetException ite) {
                                }
                            } else {
                                // Champ custom
                                try {
                                    oldValue = (String) oldActor.getCustomProperty(fldSQL);
                                }
                                catch (FieldNotInitializedException fnie) {
                                }
                            }

                            // When there is no source value, null is written to the destination
                            // field.
                            if (oldValue != null) {
                                // Correspondance
                                try {
                                    newValue = getNewID(oldValue);
                                }
                                catch (SQLException e) {
                                    throw new FrontlineException("Cannot retrieve new ID for object " + oldValue + " field " + fldSQL + "(" + fobName + "). The reason is : " + e.getClass().getName() + " : " + e.getMessage());
                                }
                                if (newValue == null) {
                                    throw new FrontlineException("Cannot retrieve new ID for object " + oldValue + " field " + fldSQL + "(" + fobName + ")");
                                }
                            }

                            // Mise \u00e0 jour de la valeur
                            if (isStandard) {
                                // Champ standard non custom
                                try {
                                    Class[] argTypes = {"".getClass()};
                                    Object[] args = {newValue};
                                    // Only a setter taking a String is found. Any other signature,
                                    // or an exception inside the setter, leaves the field
                                    // unchanged.
                                    newActor.getClass().getMethod("set" + fldSQL, argTypes).invoke(newActor, args);
                                }
                                catch (NoSuchMethodException nsme) {
                                }
                                catch (java.lang.IllegalAccessException iae) {
                                }
                                catch (java.lang.reflect.InvocationTargetException ite) {
                                }
                            } else {
                                // Champ custom
                                newActor.setCustomProperty(fldSQL, newValue);
                            }
                        }
                    }
                } else {
                    if (isFob || isRef) {
                        if (isStandard) {
                            // Champ standard non custom
                            try {
                                Class[] argTypes = {isMultival ? Class.forName("java.util.Vector") : "".getClass()};
                                Object[] args = {null};
                                // In pass one, link fields are nulled on the source bean before it
                                // is saved to the destination, so the new row never holds source
                                // IDs. Pass two fills them once every target has a new ID. The
                                // parameter type must match the setter exactly: Vector when the
                                // field is multivalued, String otherwise.
                                oldActor.getClass().getMethod("set" + fldSQL, argTypes).invoke(oldActor, args);
                            }
                            catch (ClassNotFoundException cnfe) {
                            }
                            catch (NoSuchMethodException nsme) {
                            }
                            catch (java.lang.IllegalAccessException iae) {
                            }
                            catch (java.lang.reflect.InvocationTargetException ite) {
                            }
                        } else {
                            // Champ custom
                            oldActor.setCustomProperty(fldSQL, null);
                        }
                    }
                }
            }
        }

        if (!updateFobs) {
            // Enregistrement
            oldActor.setContext(dest);
            // The admin actor is saved under the destination admin ID, which keeps the pair that
            // initCorrespActor already inserted for it.
            if (id.equals(oldAdminID)) {
                oldActor.setID(newAdminID);
            } else {
                // Clearing the ID makes save() write a new destination row instead of reusing the
                // source ID. The admin actor is the exception: it takes the destination admin ID
                // found in the constructor, so it is not added a second time.
                oldActor.setID(null);
            }

            try {
                // Access-denied errors on save are ignored, and the correlation row is still
                // written.
                oldActor.save();
            }
            catch (AccessDeniedException e) {
            }

            // Mise \u00e0 jour de la table de correspondance
            try {
                // Pass two reaches the destination actor only through this row. An SQL error here
                // is ignored: the actor is still copied, but pass two cannot find it and logs it
                // as failed.
                populateCorrelation(oldActor, id);
            }
            catch (SQLException e) {
            }
        } else {
            try {
                // In pass two, an access-denied error on save is ignored and nothing is logged.
                newActor.save();
            }
            catch (AccessDeniedException e) {
            }
        }
    }

    /**
     * Enregistre un objet m\u00e9tier.
     * L'\u00e9criture de la m\u00e9thode se base sur les informations du dictionnaire de donn\u00e9es.
     * On commence par cr\u00e9er un objet dans lequel on ins\u00e9re les donn\u00e9es de l'objet \u00e0
     * dupliquer. Ensuite, si on ne connait pas encore l'ID de l'objet destination on le cr\u00e9\u00e9.
     * Une fois l'ID connu, on complte les champs en parcourant les champs de l'objet et en prenant
     * soin d'enlever les champs syst\u00e8me ou al\u00e9atoires.
     *
     * @param tableName  nom SQL de la table de l'objet
     * @param id         identifiant de l'objet source
     * @param updateFobs indique si elle doit ins\u00e9rer les donn\u00e9es propres aux objets (false) ou remplir
     *                   les informations relatives aux liens entre objets (true)
     * @throws FrontlineException en cas d'erreur de copie
     */
    private void saveObject(String tableName, String id, boolean updateFobs) throws FrontlineException {
        //Cas part\u00e9
        if ("Actor".equals(tableName)) {
            // Actors go through saveActor, which adds the System, Anonymous and admin handling to
            // the same two-pass logic.
            saveActor(id, updateFobs);
            return;
        }

        // Alimentation de l'objet
        BasicBean object = null;
        BasicBean newObject = null;
        ObjectsBean objBean = dicoSrc.getTable("sql", tableName);

        // Initialisation du nom du package \u00e0 r\u00e9cr\u00e9er en fonction de la table
        // Si table standard : on regarde dans com.miriro.frontline.
        // Sinon : on regarde dans l'\u00e9l\u00e9ment customPackage des param\u00e8tres de configuration s'il
        // existe, sinon on regarde dans com.miriro.frontline.custom.
        String packageName = null;
        // The bean class name is the package, the table name and "Bean". For example, a standard
        // table "Abc" gives com.miriro.frontline.AbcBean. Custom tables use the customPackage
        // context parameter when it is set, and com.miriro.frontline.custom otherwise. If the class
        // cannot be loaded, this object stops with an exception.
        if (objBean.isObjStandard()) {
            packageName = "com.miriro.frontline";
        } else {
            String customPackage = src.getContextParameter("customPackage");
            packageName = customPackage != null ? customPackage : "com.miriro.frontline.custom";
        }

        try {
            // R\u00e9cup\u00e9ration des bean
            object = (BasicBean) Class.forName(packageName + "." + tableName + "Bean").newInstance();
        }
        catch (Exception e) {
            logger.error(e.getClass().getName() + " : " + e.getMessage());
            throw new FrontlineException(e.getClass().getName() + " : " + e.getMessage());
        }

        // The bean is always read from the source. Its context is switched to the destination only
        // just before it is saved in pass one.
        object.setContext(src);
        try {
            // Alimentation
            object.populateFromID(id);
        }
        catch (AccessDeniedException e) {
            // Absurde
        }

        if (updateFobs) {
            try {
                // R\u00e9cup\u00e9ration des bean
                newObject = (BasicBean) Class.forName(packageName + "." + tableName + "Bean").newInstance();
            }
            catch (Exception e) {
                logger.error(e.getClass().getName() + " : " + e.getMessage());
                throw new FrontlineException(e.getClass().getName() + " : " + e.getMessage());
            }
            newObject.setContext(dest);

            try {
                // Alimentation
                String newID = getNewID(id);
                if (newID == null) {
                    throw new FrontlineException("Cannot retrieve new ID for object " + id + " in table " + tableName + ".");
                } else {
                    // In pass two, a second bean is loaded from the destination row and only link
                    // fields are written onto it. The values copied in pass one stay as they are.
                    newObject.populateFromID(newID);
                }
            }
            catch (AccessDeniedException e) {
                // Absurde
            } catch (SQLException e) {
                throw new FrontlineException("Cannot retrieve new ID for object " + id + " in table " + tableName + ". The reason is : " + e.getClass().getName() + " : " + e.getMessage());
            }
        }

        // R\u00e9cup\u00e9ration des informations des champs de l'objet
        Vector fieldList = dicoSrc.getTableFields("sql", tableName, true, false);
        for (int i = 0; i < fieldList.size(); i++) {
            FieldBean field = (FieldBean) fieldList.elementAt(i);

            // Pour chaque champ, on qualifi\u00e9 chaque ton type :

            //... et de la multivaluation
            boolean isMultival = false;
            try {
                isMultival = field.isFldMultival();
            }
            catch (FieldNotInitializedException fnie) {
            }

            //Indication si le champ est un champ standard ou custom car c'est
            //diff\u00e9rent voir dissemblable
            boolean isStandard = false;
            try {
                isStandard = field.isFldStd();
            }
            catch (FieldNotInitializedException fnie) {
            }

            //R\u00e9cup\u00e9ration de l'existence d'une table de r\u00e9f\u00e9renciation
            //cel\u00e0 nous dit que nous sommes dans un champ de type ref
            //donc un champ de type ID-int
            boolean isRef = false;
            try {
                field.getFldTabID();
                isRef = true;
            }
            catch (FieldNotInitializedException fnie) {
            }

            //... et si cel\u00e0 est un field objet alors son nom associ\u00e9
            //virtuel sql.
            boolean isFob = false;
            String fobName = null;
            try {
                String fobID = field.getFldFobID();
                isFob = true;
                ObjectsBean fob = dicoSrc.getTable("id", fobID);
                try {
                    fobName = fob.getObjSql();
                }
                catch (FieldNotInitializedException fnie2) {
                }
            }
            catch (FieldNotInitializedException fnie) {
            }

            // V\u00e9rification qu'il ne s'agit pas d'une champ syst\u00e8me (ID, CreID, ModID, CrDt ou Upd)
            // On r\u00e9cup\u00e8re celui que l'on place dans fldSql et il traiete
            boolean isSystem = false;
            String fldSQL = null;
            try {
                fldSQL = field.getFldSql();
                // Same three-character prefix rule as in saveActor: "AbcUpd" gives "Upd" and is
                // left alone by both passes.
                if (fldSQL.length() > 3) {
                    String endSQL = fldSQL.substring(3);
                    isSystem = "ID".equals(endSQL) ||
                            "CreID".equals(endSQL) ||
                            "ModID".equals(endSQL) ||
                            "CrDt".equals(endSQL) ||
                            "Upd".equals(endSQL);
                }
            }
            catch (FieldNotInitializedException fnie) {
            }

            if (!isSystem) {
                if (updateFobs) {
                    if (isFob || isRef) {
                        if (isMultival) {
                            // Alimentation du nouveau vecteur
                            Vector newValue = new Vector();
                            // R\u00e9cup\u00e9ration de l'ancienne valeur
                            Vector oldValue = null;
                            if (isStandard) {
                                // Champ standard non custom
                                try {
                                    oldValue = (Vector) object.getClass().getMethod("get" + fldSQL, null).invoke(object, null);
                                }
                                catch (NoSuchMethodException nsme) {
                                }
                                catch (java.lang.IllegalAccessException iae) {
                                }
                                catch (java.lang.reflect.InvocationTargetException ite) {
                                }
                            } else {
                                // Champ custom
                                try {
                                    oldValue = (Vector) object.getCustomProperty(fldSQL);
                                }
                                catch (FieldNotInitializedException fnie) {
                                }
                            }

                            if (oldValue != null) {
                                // Correspondance
                                int j = 0;
                                // Same rule as for actors: a single unmapped element aborts pass
                                // two for this object. The elements mapped so far are discarded,
                                // because newObject is not saved.
                                while (j < oldValue.size()) {
                                    String currValue = (String) oldValue.elementAt(j);
                                    try {
                                        String newID = getNewID(currValue);
                                        if (newID != null) {
                                            newValue.addElement(newID);
                                        } else {
                                            throw new FrontlineException("Cannot retrieve new ID for object " + currValue + ", field " + fldSQL + " (" + fobName + ")");
                                        }
                                        j++;
                                    }
                                    catch (SQLException e) {
                                        throw new FrontlineException("Cannot retrieve new ID for object " + currValue + ", field " + fldSQL + " (" + fobName + "). The reason is : " + e.getClass().getName() + " : " + e.getMessage());
                                    }
                                }
                            }

                            // Mise \u00e0 jour de la valeur
                            if (isStandard) {
                                // Champ standard non custom
                                try {
                                    Class[] argTypes = {Class.forName("java.util.Vector")};
                                    Object[] args = {newValue};
                                    newObject.getClass().getMethod("set" + fldSQL, argTypes).invoke(newObject, args);
                                }
                                catch (ClassNotFoundException cnfe) {
                                }
                                catch (NoSuchMethodException nsme) {
                                }
                                catch (java.lang.IllegalAccessException iae) {
                                }
                                catch (java.lang.reflect.InvocationTargetException ite) {
                                }
                            } else {
                                // Champ custom
                                newObject.setCustomProperty(fldSQL, newValue);
                            }

                        } else {
                            // R\u00e9cup\u00e9ration de l'ancienne valeur
                            String oldValue = null;
                            String newValue = null;
                            if (isStandard) {
                                // Champ standard non custom
                                try {
                                    oldValue = (String) object.getClass().getMethod("get" + fldSQL, null).invoke(object, null);
                                }
                                catch (NoSuchMethodException nsme) {
                                }
                                catch (java.lang.IllegalAccessException iae) {
                                }
                                catch (java.lang.reflect.InvocationTargetException ite) {
                                }
                            } else {
                                // Champ custom
                                try {
                                    oldValue = (String) object.getCustomProperty(fldSQL);
                                }
                                catch (FieldNotInitializedException fnie) {
                                }
                            }

                            if (oldValue != null) {
                                // Correspondance
                                try {
                                    newValue = getNewID(oldValue);
                                }
                                catch (SQLException e) {
                                    throw new FrontlineException("Cannot retrieve new ID for object " + oldValue + ", field " + fldSQL + " (" + fobName + "). The reason is : " + e.getClass().getName() + " : " + e.getMessage());
                                }
                                if (newValue == null) {
                                    throw new FrontlineException("Cannot retrieve new ID for object " + oldValue + ", field " + fldSQL + " (" + fobName + ").");
                                }
                            }

                            // Mise \u00e0 jour de la valeur
                            if (isStandard) {
                                // Champ standard non custom
                                try {
                                    Class[] argTypes = {"".getClass()};
                                    Object[] args = {newValue};
                                    newObject.getClass().getMethod("set" + fldSQL, argTypes).invoke(newObject, args);
                                }
                                catch (NoSuchMethodException nsme) {
                                }
                                catch (java.lang.IllegalAccessException iae) {
                                }
                                catch (java.lang.reflect.InvocationTargetException ite) {
                                }
                            } else {
                                // Champ custom
                                newObject.setCustomProperty(fldSQL, newValue);
                            }
                        }
                    }
                } else {
                    if (isRef || isFob) {
                        if (isStandard) {
                            // Champ standard non custom
                            try {
                                Class[] argTypes = {isMultival ? Class.forName("java.util.Vector") : "".getClass()};
                                Object[] args = {null};
                                // Same clearing as for actors. Because of it, the order in which
                                // tables are inserted in pass one does not matter.
                                object.getClass().getMethod("set" + fldSQL, argTypes).invoke(object, args);
                            }
                            catch (ClassNotFoundException cnfe) {
                            }
                            catch (NoSuchMethodException nsme) {
                            }
                            catch (java.lang.IllegalAccessException iae) {
                            }
                            catch (java.lang.reflect.InvocationTargetException ite) {
                            }
                        } else {
                            // Champ custom
                            object.setCustomProperty(fldSQL, null);
                        }
                    }
                }
            }
        }

        if (!updateFobs) {
            // Enregistrement
            object.setContext(dest);
            // The bean was read from the source. With its context switched to the destination and
            // its ID cleared, save() writes it as a new destination row, and the new ID is read
            // back by populateCorrelation.
            object.setID(null);

            try {
                object.save();
            }
            catch (AccessDeniedException e) {
            }

            // Gestion particuli\u00e8re des attachements : il faut enregistrer le binaire
            if ("Attachment".equals(tableName)) {
                AttachmentBean attach = (AttachmentBean) object;
                // For attachments, the binary is written after save(), in both passes. The bean
                // for this table must be an AttachmentBean.
                attach.saveBinary();
            }

            // Mise \u00e0 jour de la table de correspondance
            try {
                // Same rule as for actors: without this row, pass two cannot reload the
                // destination object. An SQL error is ignored.
                populateCorrelation(object, id);
            }
            catch (SQLException e) {
            }
        } else {
            try {
                newObject.save();
            }
            catch (AccessDeniedException e) {
            }

            // Gestion particuli\u00e8re des attachements : il faut enregistrer le binaire
            if ("Attachment".equals(tableName)) {
                AttachmentBean attach = (AttachmentBean) newObject;
                attach.saveBinary();
            }
        }
    }

    /**
     * Modifie le contexte cible.
     *
     * @param newDest contexte cible
     */
    public void setDest(FlContext newDest) {
        dest = newDest;
        // A null context leaves the previous destination dictionary in place.
        if (dest != null) {
            dicoDest = dest.getDataDictionary();
        }
    }

    /**
     * Modifie la liste des tables \u00e0 exclure de la copie.
     *
     * @param newExclusion liste des tables \u00e0 exclure
     */
    public void setExclusion(Vector newExclusion) {
        exclusion = newExclusion;
    }

    /**
     * Modifie la sortie standard.
     *
     * @param newOut sortie std
     */
    public void setOut(PrintStream newOut) {
        out = newOut;
    }

    /**
     * Modifie le contexte source.
     *
     * @param newSrc contexte source
     */
    public void setSrc(FlContext newSrc) {
        src = newSrc;
        // A null context leaves the previous source dictionary in place.
        if (src != null) {
            dicoSrc = src.getDataDictionary();
        }
    }

    /**
     * Affiche la syntaxe.
     */
    private static void showSyntax() {
        logger.info("CopyBase (c) Example Software april 2003");
        logger.info("");
        logger.info("syntax :");
        logger.info("    CopyBase");
        logger.info("         -src <source>");
        logger.info("         -dest <destination>");
        logger.info("         [-out <log file>]");
        logger.info("         [-except <list of tables to exclude>]");
        logger.info("");
        logger.info("\t-src      name of the source frontline context");
        logger.info("\t-dest     name of the destination");
        logger.info("\t-out      name of the file which will contain logs");
        logger.info("\t-except   tables which are not copied separated by ;");
    }
}
