package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxNode;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopOperationsSelectAction extends Action {

	private static final Log logger = LogFactory.getLog(PopOperationsSelectAction.class);

	public static int SELECT_WINDOW_WIDTH = 800;
	public static int SELECT_GRID_WIDTH = 400;

	public String execute(Map parameters, HttpServletRequest req, HttpServletResponse res)
			throws Exception {

		HttpSession session = req.getSession();

		FlRequest request = new FlRequest(req);

		String type = request.getRequestParameterOrAttribute("type");

		// The request parameter or attribute comes first. The action's configured parameters are
		// read only when it is null or empty.
		if (type == null || "".equals(type)) {
			type = (String)parameters.get("type");
		}

		if (type == null || "".equals(type)) {

			logger.error("[SelectAction.execute()] Parameter 'type' must be not null");
			req.setAttribute("ErrorMsg", "Parameter 'type' must be not null");
			return ("failure");

		} else {

			FlContext ctx = request.getContext();
			DataDictionary dico = ctx.getDataDictionary();

			Vector vectFld = new Vector();
			Vector vectRefs = new Vector();
			GridData grid = null;

			// partie gauche de l'ecran c'est a dire les champs de la table
			try {

				// on recupere la definition de l'objet choisi
				ObjectsBean objBean = dico.getTable("sql", type);

				SyntaxNode rootNode = SyntaxNode.parse(objBean.getObjSelectFields());

				Vector vectNode = rootNode.getChild();

				for (int i = 0; i < vectNode.size(); i++) {

					SyntaxNode fldNode = (SyntaxNode)vectNode.elementAt(i);

					String strDisplay = null;
					Vector vect = null;

					// 2 : noeuds de type champ
					if (fldNode.getChild().size() == 1) {

						vect = fldNode.getNameByType(SyntaxNode.TYPE_VARIABLE);

					} else {

						strDisplay = (String)((SyntaxNode)fldNode.getChild().elementAt(0)).eval(session, new Hashtable());
						vect = ((SyntaxNode)fldNode.getChild().elementAt(1)).getNameByType(SyntaxNode.TYPE_VARIABLE);

					}

					for (int j = 0; j < vect.size(); j++) {

						try {

							String strFldSql = (String)vect.elementAt(j);
							String completeFld = (String)vect.elementAt(j);

							// on enleve le nom de la table si format = table:field
							int idx = strFldSql.lastIndexOf(":");
							// Keeps only the part after the last colon, e.g. "table:field" gives
							// "field". completeFld keeps the full name.
							if (idx != -1) {

								strFldSql = strFldSql.substring(idx+1);

							}

							FieldBean fldBean = dico.getFieldByName(strFldSql);

							try {

								if (fldBean.getFldFobID() != null) {

									vect.removeElementAt(j);
									// Stepping back keeps j on the element that moved into the
									// removed slot, so none is skipped.
									j--;

								}

							} catch (FieldNotInitializedException fnie) {

								// ne rien faire, c'est un attribut vide

							}

							try {

								// A field dropped from the display list above can still be added
								// to vectRefs under its full name.
								if (fldBean.getFldTabID() != null) {

									vectRefs.addElement(completeFld);

								}

							} catch (FieldNotInitializedException fnie) {

								// ne rien faire, c'est un attribut vide

							}

						} catch (Exception ex) {

							// Ne rien faire
							// Les protections (leftprot et rightprot) et SQL ne sont pas des champs
							// On recupere une erreur lors de la recuperation du champ

						}

					}

					Hashtable row = new Hashtable();
					if (strDisplay != null) {
						row.put("disp", strDisplay);
					}
					row.put("fld", vect);
					vectFld.addElement(row);

				}

				// partie droite de l'ecran c'est a dire le resultat de la requete
				grid = prepareGridData(session, objBean);

			} catch (Exception ex) {
				// ne rien faire
			}

			// A failure above keeps the rows built so far and leaves the grid null. Each attribute
			// is set only when it has content.
			if ((vectFld != null) && (vectFld.size() > 0)) {

				req.setAttribute("vectFld", vectFld);

			}

			if ((vectRefs != null) && (vectRefs.size() > 0)) {
				req.setAttribute("vectRefs", vectRefs);
			}

			if (grid != null) {

				req.setAttribute("gridName", "select");
				req.setAttribute("select", grid);
			}

			boolean isMultiple = "true".equalsIgnoreCase((String)parameters.get("multiple"));

			if (isMultiple) {
				// Multiple selection adds a two-column result grid: a link column and a selection
				// column.
				GridData resultGrid = new GridData();

				resultGrid.setNbColumns(2);
				resultGrid.setColumnTitles(new String[] {"", Utils.getMessage(session, "L638A", false, true, "S\ufffdlection")});
				resultGrid.setColumnTypes(new String[] {"LINK", "STRING"});
				resultGrid.setColumnWidth(new String[] {"30px", "400px"});

				req.setAttribute("result", resultGrid);
			}

			return ("success");
		}
	}

	// cree la grille d'affichage des resultats a partir de d'un objet
	// affichage prenant tous les champs important
	private GridData prepareGridData(HttpSession session, ObjectsBean obj) {

		GridData grid = new GridData();
		Vector vectDisplay = new Vector();

		String[] columnTitles = null;
		String[] columnTypes = null;

		// on recupere ce qu'il y a a afficher
		try {

			SyntaxNode dispNode = SyntaxNode.parse(obj.getObjSelectDisplay());

			Vector vectNode = dispNode.getChild();

			for (int i = 0; i < vectNode.size(); i++) {

				SyntaxNode colNode = obj.retrieveToString((SyntaxNode)vectNode.elementAt(i));

				// 4 : noeud operateur
				if (colNode.getType() == SyntaxNode.TYPE_OPERATOR && "=".equals(colNode.getName())) {

					Hashtable row = new Hashtable();

					row.put("disp", ((SyntaxNode)colNode.getChild().elementAt(0)).eval(session, new Hashtable()));

					SyntaxNode valNode = (SyntaxNode)colNode.getChild().elementAt(1);

					row.put("value", valNode);
					vectDisplay.addElement(row);

				} else if (colNode.getChild() != null) {

					Hashtable row = new Hashtable();

					SyntaxNode valNode = (SyntaxNode)colNode.getChild().elementAt(0);

					row.put("value", valNode);
					vectDisplay.addElement(row);

				}

			}

		} catch (Exception ex) {
			// probleme dans l'interpretation de la requete
			// ne rien faire
		}

		// dans tous les cas nous reecupérons au moins un identifiant
		columnTitles = new String[vectDisplay.size() + 1];
		// There is one extra column for the id link. With no display rows the grid has only that
		// column, and the width loop never runs, so it never divides by zero.
		columnTypes = new String[vectDisplay.size() + 1];

		// on cree un format de colonnes
		String[] columnWidth = new String[vectDisplay.size() + 1];

		// dans tous les cas nous reecupérons au moins un identifiant
		columnTitles[0] = "";
		columnTypes[0] = "LINK";
		columnWidth[0] = "30px";

		// creation des colonnes a afficher
		for (int i = 0; i < vectDisplay.size(); i++) {

			Hashtable row = (Hashtable)vectDisplay.elementAt(i);

			columnTypes[i+1] = "STRING";
			columnTitles[i+1] = (String)row.get("disp");
			// The width splits SELECT_GRID_WIDTH evenly using integer division, e.g. three columns
			// give 400/3 = 133px each.
			columnWidth[i+1] = SELECT_GRID_WIDTH/vectDisplay.size() + "px";

		}

		grid.setNbColumns(columnTitles.length);
		grid.setColumnTitles(columnTitles);
		grid.setColumnTypes (columnTypes);
		grid.setColumnWidth (columnWidth);

		return grid;

	}

}
