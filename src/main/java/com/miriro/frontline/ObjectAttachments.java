package com.miriro.frontline;

import com.miriro.frontline.controller.BeanDefaultPagesDescriber;
import com.miriro.frontline.controller.BeanOperationDescriber;
import com.miriro.frontline.controller.Configurator;
import com.miriro.frontline.helper.custom.AttachmentHelper;
import com.miriro.frontline.helper.custom.FieldHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObjectAttachments {

	private static final Log logger = LogFactory.getLog(ObjectAttachments.class);
	/**
	 * This ObjSql names the attachment object. FieldHelper uses it to find the fields that link a
	 * bean to attachments.
	 */
	private static String ATTACHMENT_SQL = "Attachment";

	private HttpSession session = null;
	private FlContext context = null;
	private DataDictionary dico = null;

	/**
	 * Constructor.
	 * 
	 */
	private ObjectAttachments(HttpSession session, FlContext context, DataDictionary dico) {
		this.session = session;
		this.context = context;
		this.dico = dico;
	}

	/**
	 * Static. Get an instance of the class.
	 * 
	 * @param session
	 * @param context
	 * @param dico
	 * @return
	 */
	public static ObjectAttachments getInstance(HttpSession session, FlContext context, DataDictionary dico) {
		return new ObjectAttachments(session, context, dico);
	}

	/**
	 * Get the attachments data of the given attachment IDs.
	 * 
	 * @return List<Hashtable<String, Object>>
	 */
	
	public List<Hashtable<String, Object>> retrieveAttachments(Vector<String> vAttIDs) {
		// The attachment rows come from AttachmentHelper for the given field IDs, which callers
		// pass only when non-empty.
		return AttachmentHelper.getAttachmentsTableData(session, context, vAttIDs);
	}

	/**
	 * Retrieve the list of attachment fields of attachment object linked to this bean object.
	 * @param basicBean
	 * @param attachments
	 */
	private void retrieveAttachments(BasicBean basicBean, List<Hashtable<String, Object>> attachments) {
		// Retrieve the attachment field list linked to this bean.
		Vector<String> vectFieldIDs = FieldHelper.getFobIDsLinkedByObjectSql(session, context, dico, basicBean, ATTACHMENT_SQL);
		// For each attachment field, retrieve all the attachments
		if ((vectFieldIDs != null) && (vectFieldIDs.size() > 0)) {
			// Appends to the caller's list in place. When no attachment field is linked, the list
			// is left unchanged.
			attachments.addAll(retrieveAttachments(vectFieldIDs));
		}
	}

	/**
	 * Retrieve the list of attachment fields of attachment object linked to this bean object.
	 * @param basicBean
	 */
	public List<Hashtable<String, Object>> retrieveAttachments(BasicBean basicBean){
		
		List<Hashtable<String, Object>> attachments = new Vector<Hashtable<String, Object>>();
		// Retrieve the attachment field list linked to this bean.
		Vector<String> vectFieldIDs = FieldHelper.getFobIDsLinkedByObjectSql(session, context, dico, basicBean, ATTACHMENT_SQL);
		// For each attachment field, retrieve all the attachments
		if ((vectFieldIDs != null) && (vectFieldIDs.size() > 0)) {
			// When no attachment field is linked, the empty list created above is returned
			// instead.
			attachments = retrieveAttachments(vectFieldIDs);
		}
		
		return attachments;
	}
	
	/**
	 * Retrieve the list of attachment fields of attachment object linked to this bean object.
	 * @param objectType
	 * @param objectID
	 * @throws AccessDeniedException 
	 * @throws FrontlineException 
	 */
	public List<Hashtable<String, Object>> retrieveAttachments(String objectType, String objectID) throws FrontlineException, AccessDeniedException{
		List<Hashtable<String, Object>> attachments = new Vector<Hashtable<String, Object>>();
		
		BasicBean basicBean = dico.getTable("sql", objectType).getBasicBean(objectID, session);
		attachments = this.retrieveAttachments(basicBean);
		
		return attachments;
	}
	
	/**
	 * Retrieve all attachments list of the object field list (sql = Fob) of the bean.
	 * @param basicBean
	 * @return
	 * @throws FrontlineException 
	 */
	public List<Hashtable<String, Object>> retrieveFobObjectAttachments(BasicBean basicBean) throws FrontlineException{	
		return retrieveFobObjectAttachments(basicBean, null);
	}
	
	/**
	 * Retrieve all attachments list of the object field list (sql = Fob) of the bean.
	 * List in parameter is use to be sure to not add the same attachment to the list.
	 * @param basicBean
	 * @param linkedAttachments
	 * @return
	 * @throws FrontlineException 
	 */
	@SuppressWarnings("unchecked")
	private List<Hashtable<String, Object>> retrieveFobObjectAttachments(BasicBean basicBean, List<Hashtable<String, Object>> linkedAttachments) throws FrontlineException {
		// variable declaration.
		List<Hashtable<String, Object>> attachments = null;
		// If no attachment list have been provided, return a new list.
		if(linkedAttachments == null){
			attachments = new Vector<Hashtable<String, Object>>();
		}else{
			// Create a new vector to not use the same reference.
			attachments = new Vector<Hashtable<String, Object>>(linkedAttachments);
		}
		/**************************************
		 * Retrieve the bean field list object
		 **************************************/

		ObjectsBean objectBean = basicBean.getObjectsBean();
		String objectBeanID = objectBean.getID();
		String radical = objectBean.getObjRadical();

		Vector<String> searchAttachmentsObjects = new Vector<String>();
		try {
			// If reading or parsing the option fails, the error is logged and the list stays
			// empty. The ObjSql criterion is then left out and fields pointing to any object are
			// searched.
			String searchAttachmentsObjectsStr = context.getContextParameter("Admin.SearchAttachmentsObjects");
			logger.debug("Admin.SearchAttachmentsObjects =>" + searchAttachmentsObjectsStr);
			if (StringUtils.isNotEmpty(searchAttachmentsObjectsStr)) {
				Vector<String> notFormattedsearchAttachmentsObjects = Utils.explodeList(searchAttachmentsObjectsStr, "|");
				// <ObjSql> value now needs to be formated with quote ('obj1','obj2','obj3'...)
				for (String objectSql : notFormattedsearchAttachmentsObjects) {
					searchAttachmentsObjects.add(Utils.formatToSQL(context, objectSql));
				}
			}
		} catch (Exception e) {
			logger.error("Unable to get Admin.SearchAttachmentsObjects option value", e);
		}
		logger.debug("searchAttachmentsObjects =>" + searchAttachmentsObjects.toString());

		String[] fldFields = { "FldID", "FldSql", "FldFobID", "FldMultival" };
		// Fields search criteria.
		Vector<String[]> vectQuery = new Vector<String[]>();
		// Slot 4 exists only when Admin.SearchAttachmentsObjects lists objects, so the array
		// length has to follow the same size test used below.
		String[] sqlTab = new String[searchAttachmentsObjects.size()>0? 5 : 4];
		sqlTab[0] = "FldObjID = " + Utils.formatToSQL(context, objectBeanID);
		// With radical "Con" these three criteria skip ConModID, ConCreID and ConAttID, so the
		// bean's modifier, creator and attachment fields are never followed.
		sqlTab[1] = "not(FldSql = " + Utils.formatToSQL(context, radical + "ModID") + ")";
		sqlTab[2] = "not(FldSql = " + Utils.formatToSQL(context, radical + "CreID") + ")";
		sqlTab[3] = "not(FldSql = " + Utils.formatToSQL(context, radical + "AttID") + ")";
		if (searchAttachmentsObjects.size() > 0) {
			if (searchAttachmentsObjects.size() == 1) {
				// One object gives "= 'obj1'" and several give "in ('obj1','obj2')". Each entry
				// has already been quoted by formatToSQL before the join.
				sqlTab[4] = "FldFobID:ObjSql = " + StringUtils.join(searchAttachmentsObjects, ",");
			} else {
				sqlTab[4] = "FldFobID:ObjSql in (" + StringUtils.join(searchAttachmentsObjects, ",") + ")";
			}
		}

		// Do the query
		vectQuery.addElement(sqlTab);
		String[][] query = vectQuery.toArray(new String[vectQuery.size()][]);

		// Use summary here, it doesn't need a bean.
		List<Hashtable<String, Object>> fldBeans = new Vector<Hashtable<String, Object>>();
		try {
			// On failure fldBeans stays the empty list, so the loop below does nothing and only
			// the attachments passed in are returned.
			fldBeans = FieldBean.listSummary(session, fldFields, query);
		} catch (Exception e) {
			logger.error("Exception when getting field list", e);
		}
		logger.debug("Retrieve Fob Field list => " + fldBeans.toString());
		for (Hashtable<String, Object> fieldBean : fldBeans) {
			String fldSql = (String) fieldBean.get("FldSql");
			String fldFobID = (String) fieldBean.get("FldFobID");
			// Get the field value in the bean
			Object value = null;
			try {
				// An uninitialized field leaves value null, and that field is skipped without
				// logging.
				value = basicBean.getProperty(fldSql);
			} catch (FieldNotInitializedException fnie) {
			} catch (Exception e) {
				logger.error("Exception when getting value of " + fldSql, e);
			}
			logger.debug("(FldSql, value) => (" + fldSql + "," + value + ")");
			if (value != null) {
				ObjectsBean fobObjectBean = dico.getTable("id", fldFobID);
				// A missing FldMultival flag counts as monovalued.
				boolean isMultival = (fieldBean.get("FldMultival") != null) ? (Boolean) fieldBean.get("FldMultival") : false;
				if (isMultival) {
					logger.debug("The field " + fldSql + "  is multival");
					// A multivalued field's value is a vector of target IDs, and each ID is
					// handled separately.
					Vector<String> fobIDs = (Vector<String>) value;
					// Correspondent is a special object, it means a support, journalist, ...
					if (!"Correspondent".equals(fobObjectBean.getObjSql())) {
						// In this branch lists are added without the contain() check used for
						// monovalued fields.
						for (String fobID : fobIDs) {
							try {
								BasicBean fobBean = fobObjectBean.getBasicBean(fobID, session);
								logger.debug("Retrieve the attachment field list linked to " + fobObjectBean.getObjDisplay());
								List<Hashtable<String, Object>> attachFieldList = retrieveAttachments(fobBean);
								if (attachFieldList.size() > 0) {
									for (Hashtable<String, Object> hashtable : attachFieldList) {
										// "Bean" records which record owns the attachment.
										// formatTableData reads it to build BeanDisp and BeanURL.
										hashtable.put("Bean", fobBean);
									}
									attachments.addAll(attachFieldList);
								}
							} catch (Exception e) {
								logger.error("Exception", e);
							}
						}
					} else {
						// ****************** CORRESPONDENT ******************
						// Special treatment : we need to retrieve person, enterprise, journalist and suppport
						for (String fobID : fobIDs) {
							getCorrespondentAttachments(fobID, fobObjectBean, attachments);
						}
					}
				} else {
					logger.debug("The field " + fldSql + "  is monoval");
					// Correspondent is a special object, it may a support, journalist, ...
					if (!"Correspondent".equals(fobObjectBean.getObjSql())) {
						try {
							BasicBean fobBean = fobObjectBean.getBasicBean((String) value, session);
							logger.debug("Retrieve the attachment field list linked to " + fobObjectBean.getObjDisplay());
							List<Hashtable<String, Object>> attachFieldList = retrieveAttachments(fobBean);
							// The whole list is skipped if any one of its AttIDs is already in
							// attachments.
							if ((attachFieldList.size() > 0) && !contain(attachments, attachFieldList)) {
								for (Hashtable<String, Object> hashtable : attachFieldList) {
									hashtable.put("Bean", fobBean);
								}
								attachments.addAll(attachFieldList);
							}
						} catch (Exception e) {
							logger.error("Exception", e);
						}
					} else {
						// ****************** CORRESPONDENT ******************
						// Special treatment : we need to retrieve person, enterprise, journalist and suppport
						getCorrespondentAttachments((String) value, fobObjectBean, attachments);
					}
				}
			}
		}
		return attachments;
	}

	/**
	 * Retrieve the complete attachments list of the object.
	 * This list is composed by :
	 *    - attachments of the object
	 *    - attachments of the object's fob object fields (sql = *ID) 
	 *    - attachments of the object linked fields (with IDs) 
	 * @param basicBean
	 * @return
	 * @throws FrontlineException 
	 */
	public List<Hashtable<String, Object>> retrieveAllObjectAttachments(BasicBean basicBean) throws FrontlineException{
		List<Hashtable<String, Object>> allAttachments	= new Vector<Hashtable<String,Object>>();
		
		// Attachments of the object
		long beforeRetrieveAttachments = System.currentTimeMillis();
		// The object's own attachments go in first and are tagged with basicBean. The later
		// contain() checks then see them, and they keep this bean as owner.
		this.retrieveAttachments(basicBean, allAttachments);

		for (Hashtable<String, Object> hashtable : allAttachments) {
			hashtable.put("Bean", basicBean);
		}		
		long afterRetrieveAttachments = System.currentTimeMillis();
		// Attachments of the object's fob object fields
		long beforeRetrieveFobObjectAttachments = System.currentTimeMillis();
		// Reassignment is required because the fob pass returns a new list built from this one.
		allAttachments = this.retrieveFobObjectAttachments(basicBean, allAttachments);
		long afterRetrieveFobObjectAttachments = System.currentTimeMillis();
		// Attachments of the object linked fields
		long beforeRetrieveLinkedObjectAttachments = System.currentTimeMillis();
		try {
			// This step appends to allAttachments in place, and its return value is ignored. A
			// failure here keeps everything gathered so far.
			this.retrieveLinkedObjectAttachments(basicBean, allAttachments);
		} catch (Exception e) {
			logger.error("Error when getting attachment of object linked", e);
		}
		long afterLinkedObjectAttachments = System.currentTimeMillis();
		
		// Global time runs from the first step's start to the last step's end, so it includes the
		// gaps between the timed steps.
		logger.info("Global time : "+(afterLinkedObjectAttachments-beforeRetrieveAttachments)+" ms");
		logger.info("RetrieveMineAttachments : "+(afterRetrieveAttachments-beforeRetrieveAttachments)+" ms");
		logger.info("RetrieveFobObjectAttachments : "+(afterRetrieveFobObjectAttachments-beforeRetrieveFobObjectAttachments)+" ms");
		logger.info("RetrieveLinkedObjectAttachments : "+(afterLinkedObjectAttachments-beforeRetrieveLinkedObjectAttachments)+" ms");
		
		return allAttachments;
	}
	
	
	/**
	 * Get all attachments exists for the object Linked (Object.ID).
	 * Bidirectional search :
	 * ex: I'm connected to a contact record, and I want to retrieve the interaction of this contact.
	 * 
	 * @param basicBean
	 * @param attachments
	 * @return List<Hashtable<String, Object>>
	 * @throws Exception
	 */
	private List<Hashtable<String, Object>> retrieveLinkedObjectAttachments(BasicBean basicBean, List<Hashtable<String, Object>> attachments) throws Exception {
		ObjectsBean objectsBean = basicBean.getObjectsBean();
		
		// Objects to search, from the Admin.SearchAttachmentsObjects option.
		Vector<String> searchAttachmentsObjects = new Vector<String>();
		try {
			String searchAttachmentsObjectsStr = context.getContextParameter("Admin.SearchAttachmentsObjects");
			logger.debug("Admin.SearchAttachmentsObjects =>" + searchAttachmentsObjectsStr);

			if (StringUtils.isNotEmpty(searchAttachmentsObjectsStr)) {
				Vector<String> notFormattedsearchAttachmentsObjects = Utils.explodeList(searchAttachmentsObjectsStr, "|");
				// <ObjSql> value now needs to be formated with quote ('obj1','obj2','obj3'...)
				for (String objectSql : notFormattedsearchAttachmentsObjects) {
					searchAttachmentsObjects.add(Utils.formatToSQL(context, objectSql));
				}
			}
		} catch (Exception e) {
			logger.error("Unable to get Admin.SearchAttachmentsObjects option value", e);
		}
		logger.debug("searchAttachmentsObjects =>" + searchAttachmentsObjects.toString());

		/****************************************************************************
		 * Retrieves all attachment fob fields that can be linked to the main Object 
		 ****************************************************************************/
		String[] fields = { "FldID", "FldSql", "FldObjID:ObjSql" };
		// To retrieve all <ObjID> attachment fobs, we need to know his primary field in the table (ex:ConID)
		String sqlTablePkField = Utils.formatToSQL(context, objectsBean.getObjRadical() + "ID");

		String formattedObjID = Utils.formatToSQL(context, objectsBean.getObjID());
		// Row 0 holds fields whose fob target is this object. Row 1 holds fields on other objects
		// named after this object's key. When the option lists objects, both rows are limited to
		// fields owned by those objects.
		String[][] query = new String[2][];
		/****************************
		 * Retrieve all attachment fob (except attachment obejct) field who have a relation with <ObjID> (ex: Interaction)
		 */
		query[0] = new String [ searchAttachmentsObjects.size() > 0 ? 2 : 1];
		query[0][0] = "FldFobID" + "=" + formattedObjID;
		if (searchAttachmentsObjects.size() > 0) {
			if (searchAttachmentsObjects.size() == 1) {
				query[0][1] = "FldObjID:ObjSql" + " = " + StringUtils.join(searchAttachmentsObjects, ",");
			} else {
				query[0][1] = "FldObjID:ObjSql" + " in (" + StringUtils.join(searchAttachmentsObjects, ",") + ")";
			}
		}
		/****************************
		 * Retrieve all attachment fob fields, their bean.
		 */
		query[1] = new String [ searchAttachmentsObjects.size() > 0 ? 3 : 2];
		query[1][0] = "FldSql" + "=" + sqlTablePkField;
		query[1][1] = "FldObjID" + " <> " + formattedObjID;
		if (searchAttachmentsObjects.size() > 0) {
			if (searchAttachmentsObjects.size() == 1) {
				query[1][2] = "FldObjID:ObjSql" + " = " + StringUtils.join(searchAttachmentsObjects, ",");
			} else {
				query[1][2] = "FldObjID:ObjSql" + " in (" + StringUtils.join(searchAttachmentsObjects, ",") + ")";
			}
		}
		// The result is grouped by the owning object's ObjSql, so records of the same object type
		// are processed together.
		String[] orderby = { "FldObjID:ObjSql" };
		List<Hashtable<String, Object>> vAllFobsToBean = FieldBean.listSummary(session, fields, query, orderby);
		logger.debug("the fob number linked to this object is " + vAllFobsToBean.size());

		/*************************************************************
		 * For each object that is related to the main object
		 * we retrieve all fields that are an attachment link.
		 * ex : Search address who belong to a contact (add.ID=<mainObject>)
		 *************************************************************/
		for (Hashtable<String, Object> hashtable : vAllFobsToBean) {
			String sqlName = (String) hashtable.get("FldSql");
			FieldBean fobField = dico.getFieldByName(sqlName);
			ObjectsBean fobObject = dico.getTable("id", fobField.getFldObjID());
			/******************************************************************
			 * Get the fob bean
			 ******************************************************************/
			String[][] query2 = { { sqlName + " = " + Utils.formatToSQL(context, basicBean.getID()) } };
			String fobObjSql = fobObject.getObjSql();
			logger.debug("fobObjSql => " + fobObjSql);
			Vector<BasicBean> vFobBeans = BasicBean.list(session, context, fobObjSql, query2, null, 0, 0, false);
			for (BasicBean fobBean : vFobBeans) {
				// For a correspondent record, attachments are taken from the interactions linked
				// to it through MvaIntCorID, not from the correspondent itself.
				if (fobBean instanceof CorrespondentBean) {
					try {
						// Any exception here drops this correspondent's interactions only, and the
						// loop goes on with the next record.
						Vector<BasicBean> intBeans = getInteractionFromCorrespondent(session, context, sqlName, (String) fobBean.getProperty(sqlName));
						for (BasicBean intBean : intBeans) {
							Vector<String> vectFieldIDs = FieldHelper.getFobIDsLinkedByObjectSql(session, context, dico, intBean, ATTACHMENT_SQL);
							// For each attachment field, retrieve all the attachments
							if ((vectFieldIDs != null) && (vectFieldIDs.size() > 0)) {
								List<Hashtable<String, Object>> attachFieldList = retrieveAttachments(vectFieldIDs);
								if ((attachFieldList.size() > 0) && !contain(attachments, attachFieldList)) {
									for (Hashtable<String, Object> hashAttach : attachFieldList) {
										hashAttach.put("Bean", intBean);
									}
									attachments.addAll(attachFieldList);
								}
							}
						}
					} catch (Exception e) {
						logger.error("Unable to get correspondent attachments", e);
					}
				} else {
					Vector<String> vectFieldIDs = FieldHelper.getFobIDsLinkedByObjectSql(session, context, dico, fobBean, ATTACHMENT_SQL);
					// For each attachment field, retrieve all the attachments
					if ((vectFieldIDs != null) && (vectFieldIDs.size() > 0)) {
						List<Hashtable<String, Object>> attachFieldList = retrieveAttachments(vectFieldIDs);
						if ((attachFieldList.size() > 0) && !contain(attachments, attachFieldList)) {
							for (Hashtable<String, Object> hashAttach : attachFieldList) {
								hashAttach.put("Bean", fobBean);
							}
							attachments.addAll(attachFieldList);
						}
					}
				}
			}
		}
		return attachments;
	}

	
	/**
	 * Used to sort the attchment table
	 * @param attachments
	 * @param fieldName
	 * @param reverseOrder
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<Hashtable<String, Object>> sortAttachments(List<Hashtable<String, Object>> attachments, String fieldName, Boolean reverseOrder){
		// Only the five field names tested below select a comparator.
		Comparator comparator = null;
		// Comparer on the attachment update.
		if(fieldName.equals("AttUpd")){
			comparator = new Comparator<Hashtable<String, Object>>() {
				public int compare(Hashtable<String, Object> o1, Hashtable<String, Object> o2) {
					Date date1 = (Date)o1.get("AttUpd");
					Date date2 = (Date)o2.get("AttUpd");
					
					return date1.compareTo(date2);
				}
			};
		}
		
		// Comparer on the attachment name .
		if(fieldName.equals("AttFileName")){
			comparator = new Comparator<Hashtable<String, Object>>() {
				public int compare(Hashtable<String, Object> o1, Hashtable<String, Object> o2) {
					String filename1 = (String)o1.get("AttFileName");
					String filename2 = (String)o2.get("AttFileName");
					
					return filename1.compareToIgnoreCase(filename2);
				}
			};
		}
		
		// Comparer on the attachment modActName.
		if(fieldName.equals("AttModActName")){
			comparator = new Comparator<Hashtable<String, Object>>() {
				public int compare(Hashtable<String, Object> o1, Hashtable<String, Object> o2) {
					// The sort key for AttModActName is the joined value "AttModID:ActName", not
					// the AttModActName key set by formatTableData.
					String modAct1 = (String)o1.get("AttModID:ActName");
					String modAct2 = (String)o2.get("AttModID:ActName");
					
					return modAct1.compareToIgnoreCase(modAct2);
				}
			};
		}
		
		// Comparer on the attachment icon.
		if(fieldName.equals("AttIcon")){
			comparator = new Comparator<Hashtable<String, Object>>() {
				public int compare(Hashtable<String, Object> o1, Hashtable<String, Object> o2) {
					// "Icon" order is content-type order, because the icon is derived from the
					// content type.
					String icon1 = (String)o1.get("AttContentType");
					String icon2 = (String)o2.get("AttContentType");
					
					return StringUtils.defaultString(icon1).compareToIgnoreCase(StringUtils.defaultString(icon2));
				}
			};
		}
		
		// Comparer on the attachment description.
		if(fieldName.equals("AttDesc")){
			comparator= new Comparator<Hashtable<String, Object>>() {
				public int compare(Hashtable<String, Object> o1, Hashtable<String, Object> o2) {
					String desc1 = (String)o1.get("AttDesc");
					String desc2 = (String)o2.get("AttDesc");
					
					// If either description is null the pair counts as equal, so null descriptions
					// keep their relative place.
					if(desc1 != null && desc2 != null){
						return desc1.compareToIgnoreCase(desc2);
					}
					return 0;
				}
			};
		}
		
		// Perform the sort
		Collections.sort(attachments, comparator);
		
		// Reverse the sort (ASC / DESC)
		if(reverseOrder){
			// This reverses the ascending result in place, so the returned list is the same object
			// that was passed in.
			Collections.reverse(attachments);
		}
		
		return attachments;
	}
	
	/**
	 * Return a list of elements used to display data in the table.
	 * The list contains, for each row, the data in a map.
	 * @param request
	 * @param vAttachments
	 * @param listFobsAttachments
	 * @return
	 */
	public List<Map<String, String>> formatTableData(FlRequest request, List<Hashtable<String, Object>> vAttachments, Boolean listFobsAttachments) throws FrontlineException {
		// Create a list as result of the method.
		List<Map<String, String>> tableData = new Vector<Map<String, String>>(vAttachments.size());

		// For each attachments
		for (Hashtable<String, Object> attachment : vAttachments) {
			// Create a map that will contains all data for a data row.
			Map<String, String> rowData = new HashMap<String, String>(5);

			String contentType = (String) attachment.get("AttContentType");
			String fileName = (String) attachment.get("AttFileName");

			rowData.put("AttFileName", fileName);
			// Get the icon for the file
			Map<String, String> icon = getIconForAttachment(dico, contentType, fileName);
			if (icon != null) {
				rowData.put("AttIconPath", icon.get("AttIconPath"));
				rowData.put("AttIconFileExt", icon.get("AttIconFileExt"));
			}

			// AttID : can be used by jsp
			String id = (String) attachment.get("AttID");
			if (id != null) {
				rowData.put("AttID", id);
			}

			// AttModActName : can be used by jsp
			String modID = (String) attachment.get("AttModID");
			// The key is always present and holds "" when there is no modifier or the Actor lookup
			// fails.
			String modActName = "";
			if (modID != null) {
				try {
					BasicBean actorBean = dico.getTable("sql", "Actor").getBasicBean(modID, session);
					modActName = actorBean.toString();
				} catch (Exception e) {
					logger.error("Error when getting Actor toString", e);
				}
			}
			rowData.put("AttModActName", modActName);

			// AttDesc
			String desc = (String) attachment.get("AttDesc");
			// AttDesc is always present, as "" when the attachment has none.
			if (desc == null)
				desc = "";
			rowData.put("AttDesc", desc);

			// AttUpd
			String update = Utils.formatToWebDate(session, (java.util.Date) attachment.get("AttUpd"), true);
			if (update != null) {
				rowData.put("AttUpd", update);
			}

			// BeanDisp and BeanURL are only added for rows carrying a "Bean" entry, which the
			// retrieve methods set.
			if (listFobsAttachments) {
				BasicBean bean = (BasicBean)attachment.get("Bean");
				if (bean != null) {
					// bean display
					rowData.put("BeanDisp", bean.toString());
					// bean URL
					String beanID = bean.getID();

					Map<String, BeanDefaultPagesDescriber> defaultPagesDescriber = Configurator.getInstance().getBeanDefaultPages();
					// The link points to the READ page configured for the bean's concrete class.
					String beanURL = com.miriro.frontline.helper.custom.ObjectsHelper.getUrl(defaultPagesDescriber, bean.getClass().getCanonicalName(), beanID, BeanOperationDescriber.ActionType.READ);
					rowData.put("BeanURL", request.computeURL(beanURL));
				}
			}

			tableData.add(rowData);
		}
		return tableData;
	}

	/**
	 * Get the icon for an specific MIME type or file extension
	 * 
	 * @return Hashtable<String, String>
	 */
	@SuppressWarnings("unchecked")
	private Map<String, String> getIconForAttachment(DataDictionary dico, String contentType, String fileName) {
		Map<String, String> icon = new Hashtable<String, String>();
		String iconPath = "";
		String iconCode = "";
		String iconFileExt = "";
		String fileExt = "";
		int dotIndex = -1;
		if ((fileName != null) && (fileName.contains("."))) {
			dotIndex = fileName.lastIndexOf('.');
		}

		if (dotIndex != -1) {
			// fileExt keeps the dot and is lower-cased, so "Report.PDF" gives ".pdf", and a name
			// without a dot gives "".
			fileExt = fileName.substring(dotIndex).toLowerCase();
		}

		String tableRad = "AIC";

		try {
			// Known MIME types are matched on the Te1 column. application/octet-stream falls back
			// to the file extension in Te2.
			if (!"application/octet-stream".equals(contentType)) {
				Vector<Vector<String>> vMimeTypes = dico.getRefList(tableRad, "Te1");
				for (Vector<String> vMimeType : vMimeTypes) {
					// Each ref-list row holds the code at index 0 and the value at index 1. The
					// loop has no break, so the last matching row decides the icon.
					if (vMimeType.elementAt(1).equals(contentType)) {
						iconCode = vMimeType.elementAt(0);
						iconFileExt = (String) dico.getRefDisp(tableRad, "Te2", iconCode);
						iconPath = (String) dico.getRefDisp(tableRad, "Te3", iconCode);
						
						icon.put("AttIconPath", iconPath);
						icon.put("AttIconFileExt", iconFileExt);
					}
				}
			} 
			
			else {
				Vector<Vector<String>> vFileExts = dico.getRefList(tableRad, "Te2");
				for (Vector<String> vFileExt : vFileExts) {
					if (vFileExt.elementAt(1).equals(fileExt)) {
						iconCode = vFileExt.elementAt(0);
						iconPath = (String) dico.getRefDisp(tableRad, "Te3", iconCode);
						
						icon.put("AttIconPath", iconPath);
						// iconFileExt is never set in this branch, so extension matches always
						// store "".
						icon.put("AttIconFileExt", iconFileExt);
					}
				}
			}
			
			// The default icon is only applied when no row matched. After a FrontlineException the
			// map can be returned empty.
			if (icon.isEmpty()) {
				icon.put("AttIconPath", "icons/ico/page.png");
			}
		} catch (FrontlineException fe) {
			logger.error("Error while getting the icon for file : " + fileName + " with extension :" + fileExt, fe);
		}
		return icon;
	}

	/**
	 * Retrieve all interactions linked to the correspondent
	 * @param session
	 * @param context
	 * @param fldSql
	 * @param value
	 * @return
	 * @throws FieldNotInitializedException
	 * @throws FrontlineException
	 * @throws AccessDeniedException 
	 */
	private Vector<BasicBean> getInteractionFromCorrespondent(HttpSession session, FlContext context, String fldSql, String value) throws FieldNotInitializedException, FrontlineException, AccessDeniedException {
		// Variable declaration 
		Vector<BasicBean> vIntBeans =  new Vector<BasicBean>();
		BasicBean interactionBean = null;
		StringBuilder sqlQuery = new StringBuilder();
		// SQL Query
		sqlQuery.append ("SELECT DISTINCT\n");
		sqlQuery.append ("	IntID\n");
		sqlQuery.append ("FROM\n");
		sqlQuery.append ("	MvaIntCorID\n");
		sqlQuery.append ("	JOIN Interaction ON MvaColID = IntID\n");
		sqlQuery.append ("	JOIN Correspondent ON CorID = MvaText\n");
		sqlQuery.append ("WHERE\n");
		// fldSql is the linking column name taken from the field definition, and value is the
		// correspondent's value for it.
		sqlQuery.append (fldSql + " = " + Utils.formatToSQL(context, value));
		
		// Variable for SQL connection.
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		
		try{
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(sqlQuery.toString());
			
			// For each intID, create an interaction bean and put it in the vector of interaction beans.
			while(rs.next()){
				// Every interaction ID found produces a freshly loaded InteractionBean.
				String intID = rs.getString("IntID");
				interactionBean = new InteractionBean(intID, session);
				vIntBeans.add(interactionBean);
			}
		}catch(SQLException sqle){
			// A query failure is logged, and the interactions read before it are still returned.
			logger.error("Error while executing SQL query : "+sqlQuery, sqle);
		}finally{
			try{if(rs != null) rs.close();}catch(SQLException sqle){}
			try{if(stmt != null) stmt.close();}catch(SQLException sqle){}
			try{if(con != null) con.close();}catch(SQLException sqle){}
		}
		
		return vIntBeans;
	}

	/**
	 * Returns true as soon as any AttID in attachmentsToAdd already exists in globalAttachments.
	 * Entries without an AttID are ignored. For example, global {A,B} and toAdd {C,B} give true.
	 */
	private Boolean contain(List<Hashtable<String, Object>> globalAttachments, List<Hashtable<String, Object>> attachmentsToAdd){	
		// If one of the tables are empty, can't contain element.
		if(globalAttachments.size() == 0 || attachmentsToAdd.size() == 0){
			return false;
		}else{
			Boolean isExist = false;
			for(Hashtable<String, Object> attach1:attachmentsToAdd){
				if(attach1.get("AttID") != null){
					for(Hashtable<String, Object> attach2:globalAttachments){
						if(attach1.get("AttID").equals(attach2.get("AttID"))){
							isExist = true;
							break;
						}
					}
				}
			}

			return isExist;
		}
	}

	/**
	 * Retrieve all attachment of the correspondent Bean.
	 * @param corID
	 * @param fobObjectBean
	 * @param attachments
	 */
	private void getCorrespondentAttachments(String corID, ObjectsBean fobObjectBean, List<Hashtable<String, Object>> attachments) {
		try {
			CorrespondentBean corBean = new CorrespondentBean(corID, session);
			// Can have fob person
			String perID = null;
			try {
				// Each of the four links is optional, and an uninitialized field counts as absent.
				perID = corBean.getCorPerID();
			} catch (FieldNotInitializedException fnie) {
			}
			// Can have fob enterprise
			String entID = null;
			try {
				entID = corBean.getCorEntID();
			} catch (FieldNotInitializedException fnie) {
			}
			// Can have fob support
			String supID = null;
			try {
				supID = corBean.getCorSupID();
			} catch (FieldNotInitializedException fnie) {
			}
			// Can have fob journalist
			String jouID = null;
			try {
				jouID = corBean.getCorJouID();
			} catch (FieldNotInitializedException fnie) {
			}
			// *********************************************************************
			if (perID != null) {
				BasicBean basicBean = dico.getTable("sql", "Person").getBasicBean(perID, session);
				logger.debug("Retrieve the attachment field list linked to " + fobObjectBean.getObjDisplay());
				List<Hashtable<String, Object>> attachFieldList = retrieveAttachments(basicBean);
				if (attachFieldList.size() > 0) {
					for (Hashtable<String, Object> hashtable : attachFieldList) {
						hashtable.put("Bean", basicBean);
					}
					attachments.addAll(attachFieldList);
				}
			}
			// *********************************************************************
			if (jouID != null) {
				BasicBean basicBean = dico.getTable("sql", "Journalist").getBasicBean(jouID, session);
				logger.debug("Retrieve the attachment field list linked to " + fobObjectBean.getObjDisplay());
				List<Hashtable<String, Object>> attachFieldList = retrieveAttachments(basicBean);
				if (attachFieldList.size() > 0) {
					for (Hashtable<String, Object> hashtable : attachFieldList) {
						hashtable.put("Bean", basicBean);
					}
					attachments.addAll(attachFieldList);
				}
			}
			// *********************************************************************
			if (entID != null) {
				BasicBean basicBean = dico.getTable("sql", "Enterprise").getBasicBean(entID, session);
				logger.debug("Retrieve the attachment field list linked to " + fobObjectBean.getObjDisplay());
				List<Hashtable<String, Object>> attachFieldList = retrieveAttachments(basicBean);
				if (attachFieldList.size() > 0) {
					for (Hashtable<String, Object> hashtable : attachFieldList) {
						hashtable.put("Bean", basicBean);
					}
					attachments.addAll(attachFieldList);
				}
			}
			// *********************************************************************
			if (supID != null) {
				BasicBean basicBean = dico.getTable("sql", "Support").getBasicBean(supID, session);
				logger.debug("Retrieve the attachment field list linked to " + fobObjectBean.getObjDisplay());
				List<Hashtable<String, Object>> attachFieldList = retrieveAttachments(basicBean);
				if (attachFieldList.size() > 0) {
					for (Hashtable<String, Object> hashtable : attachFieldList) {
						hashtable.put("Bean", basicBean);
					}
					attachments.addAll(attachFieldList);
				}
			}
		} catch (Exception e) {
			// All four lookups share this try, so one failure skips the links after it.
			logger.error("Error when getting CorrespondentBean", e);
		}
	}
}
