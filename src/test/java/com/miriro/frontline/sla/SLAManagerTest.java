/*
 * Builds a one-state SLA on solicitations in the database and points the context's SLA parameters
 * at the solicitation's SLA and alarm columns. It then checks that a solicitation already two
 * hours old raises the state's entry alarm once it is linked to that SLA. The SLA manager is
 * reloaded once the rows and parameters exist, and again in the finally block after they are
 * removed, so later tests see none of them. The alarm is raised away from the test's thread, so
 * the test polls the SLAAlarm rows until one is marked executed.
 */
package com.miriro.frontline.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.SLAAlarmBean;
import com.miriro.frontline.SLABean;
import com.miriro.frontline.SLAStateBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.Utils;

/**
 * An SLA on the solicitations (their SLA field SolSlaID, their alarm field SolSllID): a solicitation watched by it
 * raises the state's entry alarm once the state's delay has passed since its creation without it entering the state.
 */
public class SLAManagerTest {

	@Test
	public void aWatchedObjectPastTheDelayOfAStateRaisesItsAlarm() throws Exception {
		FlContext context = TestContexts.get();
		DataDictionary dico = context.getDataDictionary();
		String adminID = TestRequests.adminID();
		HttpSession session = TestRequests.session(adminID);
		// This is the message the SLA uses for a passed delay. It is saved first so that its ID
		// can be put on the SLA.
		MessagesBean message = new MessagesBean(context);
		message.setMsgSubject("Solicitation late");
		message.setMsgBody("Not closed in time");
		message.save();
		SLABean sla = new SLABean(context);
		sla.setSlaLabel("Closing");
		// The SLA is active, watches the Solicitation table and follows its SolStsID field.
		sla.setSlaSssID(dico.getRefIdByCode("SlaSssID", "ACTIF"));
		sla.setSlaObjID(dico.getTable("sql", "Solicitation").getID());
		sla.setSlaField1(dico.getFieldByName("SolStsID").getID());
		sla.setSlaMsgDelay(message.getID());
		sla.save();
		// The only state: the solicitation is expected to reach status CLOSED, with a delay of 1
		// hour.
		SLAStateBean closed = new SLAStateBean(context);
		closed.setSlsSLAID(sla.getID());
		closed.setSlsLabel("Closed");
		closed.setSlsValue1(dico.getRefIdByCode("SolStsID", "CLOSED"));
		closed.setSlsDelayMinHour(1);
		closed.save();
		// Names the solicitation columns that hold the SLA and the raised alarm. Both are set back
		// to null in finally, because the context is shared.
		context.setContextParameter("SLA.Solicitation.SLAField", "SolSlaID");
		context.setContextParameter("SLA.Solicitation.SLAAlarmField", "SolSllID");
		String id = null;
		try {
			// Reloads after the SLA, its state and the parameters are in place, so the manager
			// takes them in.
			context.getSlaManager().reload();
			SolicitationBean solicitation = new SolicitationBean(session);
			solicitation.setSolSubject("SLA test");
			solicitation.setSolActID(adminID);
			solicitation.setSolStsID(dico.getRefIdByCode("SolStsID", "WAITING"));
			solicitation.save();
			id = solicitation.getID();
			// A solicitation with no SolSlaID is not watched.
			assertNull(context.getSlaManager().getWatchedObject(id));
			// created two hours ago
			update(context, "UPDATE Solicitation SET SolCrDt = ? WHERE SolID = ?", new Timestamp(System.currentTimeMillis() - 7200000L), id);

			// The solicitation is reloaded by ID after the SQL date change and then given the SLA.
			// Saving it is what makes the manager watch it.
			solicitation = new SolicitationBean(id, session);
			solicitation.setSolSlaID(sla.getID());
			solicitation.save();
			SLAWatchedObject watched = context.getSlaManager().getWatchedObject(id);
			assertNotNull(watched);
			assertEquals("Closing", watched.getSla().getLabel());

			// This is the filter for listSummary: only the alarms whose SllObjetID is this
			// solicitation.
			String[][] alarmsOfIt = { { "SllObjetID = " + Utils.formatToSQL(context, id) } };
			Vector alarms = new Vector();
			// Polls at most 50 times, 100 ms apart (about five seconds), until the first alarm row
			// is marked executed. The assertions below then fail if that never happened.
			for (int i = 0; i < 50 && (alarms.isEmpty() || !Boolean.TRUE.equals(((Hashtable)alarms.get(0)).get("SllExecuted"))); i++) {
				Thread.sleep(100);
				alarms = SLAAlarmBean.listSummary(context, new String[] { "SllID", "SllExecuted", "SllTalID", "SllSlsID" }, alarmsOfIt);
			}
			assertEquals(1, alarms.size());
			Hashtable alarm = (Hashtable)alarms.get(0);
			assertEquals(Boolean.TRUE, alarm.get("SllExecuted"));
			// The solicitation was created two hours ago against a one-hour delay and is still
			// WAITING, so the alarm is the DURENTRY kind of the Closed state.
			assertEquals(dico.getRefIdByCode("SllTalID", "DURENTRY"), alarm.get("SllTalID"));
			assertEquals(closed.getID(), alarm.get("SllSlsID"));
			// After the alarm is raised, the watched object holds no pending task, and the
			// solicitation's SolSllID points at the alarm row.
			assertTrue(watched.getTasks().isEmpty());
			assertEquals(alarm.get("SllID"), new SolicitationBean(id, context).getSolSllID());
		} finally {
			// Teardown runs in dependency order: the alarm rows before their solicitation, the
			// state before its SLA, and the SLA before its message. A reload then drops them from
			// the manager.
			context.setContextParameter("SLA.Solicitation.SLAField", null);
			context.setContextParameter("SLA.Solicitation.SLAAlarmField", null);
			if (id != null) {
				update(context, "DELETE FROM SLAAlarm WHERE SllObjetID = ?", null, id);
				new SolicitationBean(id, context).delete();
			}
			closed.delete();
			sla.delete();
			message.delete();
			context.getSlaManager().reload();
		}
	}

	/**
	 * Runs one statement that has the timestamp, when one is given, as its first parameter and the
	 * ID as its last. The DELETE passes null, so its only parameter, 1, takes the ID.
	 */
	private static void update(FlContext context, String sql, Timestamp date, String id) throws Exception {
		Connection con = context.getConnection();
		try {
			PreparedStatement ps = con.prepareStatement(sql);
			int i = 1;
			if (date != null) ps.setTimestamp(i++, date);
			ps.setString(i, id);
			ps.executeUpdate();
		} finally {
			// The connection is closed in finally, so a failing statement still gives it back.
			con.close();
		}
	}
}
