package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.TestContexts;

/** populationOperation.fl builds, in the background, the union, intersection or difference of two populations. */
public class PopulationActionsTest {

	@Test
	public void theIntersectionOfTwoPopulationsHoldsTheirCommonEnterprise() throws Exception {
		EnterpriseBean both = EnterpriseActionsTest.enterprise("In Both");
		EnterpriseBean second = EnterpriseActionsTest.enterprise("In Second");
		PopulationBean a = population(both);
		PopulationBean b = population(both, second);
		String name = "Common " + System.nanoTime();
		try {
			HttpServletRequest request = new MappedActions().run("populationOperation.fl", MappedActions.admin(), "op", "intersection",
					"FstPopID", a.getID(), "ScdPopID", b.getID(), "PopName", name, "$$presentFields", "PopName");
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			// the end of the generation is told to the actor by an alarm
			for (int i = 0; i < 200 && value("SELECT AlmID FROM Alarm WHERE AlmMessage LIKE ?", "%" + name + "%") == null; i++) {
				Thread.sleep(50);
			}
			assertEquals(both.getID(), String.valueOf(value("SELECT PpeEntID FROM PopulationEntry JOIN Population ON PpePopID = PopID"
					+ " WHERE PopName = ?", name)).trim());
			assertEquals(1L, value("SELECT COUNT(*) FROM PopulationEntry JOIN Population ON PpePopID = PopID WHERE PopName = ?", name));
		} finally {
			update("DELETE FROM Alarm WHERE AlmMessage LIKE ?", "%" + name + "%");
			update("DELETE FROM PopulationEntry WHERE PpePopID IN (SELECT PopID FROM Population WHERE PopName = ? OR PopID IN (?, ?))",
					name, a.getID(), b.getID());
			update("DELETE FROM Population WHERE PopName = ? OR PopID IN (?, ?)", name, a.getID(), b.getID());
			for (EnterpriseBean enterprise : new EnterpriseBean[] { both, second }) {
				MappedActions.dropWallPosts(enterprise.getID());
				enterprise.delete();
			}
		}
	}

	private static PopulationBean population(EnterpriseBean... enterprises) throws Exception {
		PopulationBean population = new PopulationBean(TestContexts.get());
		population.setPopName("Operand");
		population.setPopIsEnt(true);
		assertEquals(BasicBean.SUCCESS, population.save().getStatus());
		for (EnterpriseBean enterprise : enterprises) {
			PopulationEntryBean entry = new PopulationEntryBean(TestContexts.get());
			entry.setPpePopID(population.getID());
			entry.setPpeEntID(enterprise.getID());
			assertEquals(BasicBean.SUCCESS, entry.save().getStatus());
		}
		return population;
	}
}
