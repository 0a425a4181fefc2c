/*
 * Adapts an Exchange TaskType to the synchronization Task interface. Getters read the extItem that
 * initializeFromId fetches from the session. Setters leave extItem unchanged and instead append a
 * SetItemField entry, with a field URI and a new value, to the inherited neaoicdType change
 * document. Reads therefore show what Exchange returned, not pending setter changes. For an item
 * loaded by initializeFromId, setupChangeDocument prepares that document.
 */
package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.RetrieveException;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.Task;
import com.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import java.io.IOException;
import java.io.StringReader;
import java.util.Calendar;
import java.util.Date;

import javax.swing.text.html.parser.ParserDelegator;

public class EWSTask extends EWSItem<TaskType> implements Task {
	public EWSTask(ExternalSession session) {
		super(session, SyncConstants.ExternalObjectType.Task);
	}

	public EWSTask(ExternalSession session, TaskType task) {
		super(session, task, SyncConstants.ExternalObjectType.Task);
	}

	protected Class<TaskType> getItemTypeClass() {
		return TaskType.class;
	}

	@Override
	public void initializeFromId(String id) throws FrontlineException {
		// Only the last 20 characters of the ID are logged, so the ID must be at least 20
		// characters long.
		this.extSession.verbosePrint("EWSTask.initializeFromId() - ID: ..." + id.substring(id.length() - 20));
		this.extItem = null;
		// The item is fetched with the ID_ONLY base shape plus the GET_PROPS_TASK properties. A
		// null result throws RetrieveException, leaving extItem null and isNew unchanged.
		this.extItem = this.extSession.getItem(this.getItemTypeClass(), id, DefaultShapeNamesType.ID_ONLY,
			EWSConstants.GET_PROPS_TASK);
		if (this.extItem == null) {
			throw new RetrieveException();
		}
		this.setupChangeDocument();
		this.isNew = false;

	}

	@Override
	public Date getEndDate() {
		Calendar due = this.extItem.getDueDate();
		// A task without a due date yields null.
		return due == null ? null : due.getTime();
	}

	@Override
	public String getNotes() {
		BodyType bt = this.extItem.getBody();
		String strVal = bt.getStringValue();
		// An HTML body is turned into plain text by Swing's parser with Html2Text as callback. On
		// an IOException the raw HTML string is returned.
		if (bt.getBodyType() == BodyTypeType.HTML) {
			ParserDelegator delegator = new ParserDelegator();
			StringReader reader = new StringReader(strVal);
			Html2Text h2t = new Html2Text();
			try {
				delegator.parse(reader, h2t, Boolean.TRUE);
				strVal = h2t.getText();
			} catch (IOException ioe) {
				this.extSession.verbosePrintErr("Error parsing HTML Body: " + ioe.toString());
			}
		}
		return strVal;
	}

	@Override
	public String getSubject() {
		return this.extItem.getSubject();
	}

	@Override
	public boolean isComplete() {
		return this.extItem.getIsComplete();
	}

	@Override
	public boolean isPrivate() {
		// Any sensitivity other than NORMAL counts as private. setPrivate writes only PRIVATE or
		// NORMAL, so a PERSONAL task that is read and written back becomes PRIVATE.
		return this.extItem.getSensitivity() != SensitivityChoicesType.NORMAL;
	}

	@Override
	public void setComplete(boolean status) {
		// Each call appends a new update entry, so calling a setter twice queues two changes to
		// the same field.
		SetItemFieldType sifType = this.neaoicdType.addNewSetItemField();
		PathToUnindexedFieldType ptufType = sifType.addNewFieldURI();
		ptufType.setFieldURI(UnindexedFieldURIType.TASK_STATUS);
		TaskType iType = sifType.addNewTask();
		// Completion is written through TASK_STATUS; false always becomes IN_PROGRESS, even for a
		// task that was never started.
		iType.setStatus(status ? TaskStatusType.COMPLETED : TaskStatusType.IN_PROGRESS);
	}

	@Override
	public void setEndDate(Date endDate) {
		SetItemFieldType sifType = this.neaoicdType.addNewSetItemField();
		PathToUnindexedFieldType ptufType = sifType.addNewFieldURI();
		ptufType.setFieldURI(UnindexedFieldURIType.TASK_DUE_DATE);
		TaskType ciType = sifType.addNewTask();
		// The date is wrapped in a Calendar in the default time zone; Calendar.setTime needs a
		// non-null endDate.
		Calendar cal = Calendar.getInstance();
		cal.setTime(endDate);
		ciType.setDueDate(cal);
	}

	@Override
	public void setNotes(String notes) {
		SetItemFieldType sifType = this.neaoicdType.addNewSetItemField();
		PathToUnindexedFieldType ptufType = sifType.addNewFieldURI();
		ptufType.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
		ItemType iType = sifType.addNewItem();
		BodyType bType = BodyType.Factory.newInstance();
		bType.setStringValue(notes);
		// Notes are always written as a TEXT body, so an earlier HTML body is replaced by plain
		// text.
		bType.setBodyType(BodyTypeType.TEXT);
		iType.setBody(bType);

	}

	@Override
	public void setPrivate(boolean isPrivate) {
		SetItemFieldType sifType = this.neaoicdType.addNewSetItemField();
		PathToUnindexedFieldType ptufType = sifType.addNewFieldURI();
		ptufType.setFieldURI(UnindexedFieldURIType.ITEM_SENSITIVITY);
		TaskType iType = sifType.addNewTask();
		iType.setSensitivity(isPrivate ? SensitivityChoicesType.PRIVATE : SensitivityChoicesType.NORMAL);

	}

	@Override
	public void setSubject(String subject) {
		SetItemFieldType sifType = this.neaoicdType.addNewSetItemField();
		PathToUnindexedFieldType ptufType = sifType.addNewFieldURI();
		ptufType.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
		TaskType ciType = sifType.addNewTask();
		ciType.setSubject(subject);
	}

}
