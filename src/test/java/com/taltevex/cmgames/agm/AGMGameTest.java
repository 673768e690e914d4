/*
 * Checks that AGMGame's launch turns numbered AGM<n>.cm files, each a TabularReport written by
 * XMLEncoder, into session reports, and that canLaunch follows the cm.games folder. setUp points
 * java.io.tmpdir at a fresh temporary folder, because FileUtils reads that property on every call,
 * and it sets the prefs name. This puts each test's input files, and the AGM.cm that launch
 * writes, in that folder. tearDown clears cm.games, so the stub Game goes back to looking in
 * stubs/games.
 */
package com.taltevex.cmgames.agm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltevex.clientmanager.ClientManager;
import com.taltevex.clientmanager.model.Client;
import com.taltevex.clientmanager.model.PluginInfo;
import com.taltevex.clientmanager.model.Session;
import com.taltevex.clientmanager.reports.TabularReport;

import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AGMGameTest
{
	/**
	 * Correct values 72 and 75 average 72.5, and incorrect values 12 and 7 average 9.5. The
	 * expected 72 and 10 match rounding half to even.
	 */
	private static final String SUMMARY_72 =
		"Avg % Correct: 72, Avg % Distorted: 18, Avg % Incorrect: 10, Avg Time: 3 sec";

	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	private final AGMGame _game = new AGMGame(new PluginInfo());
	private final Session _sess = new Session(new Client("Ann"));
	private File _dir;

	@Before
	public void setUp()
	{
		_dir = _folder.getRoot();
		System.setProperty("java.io.tmpdir", _dir.getPath());
		ClientManager.getPrefs().setName("Dr. Lee");
	}

	@After
	public void tearDown()
	{
		System.clearProperty("cm.games");
	}

	@Test
	public void launchLoadsReportsInOrderAndDeletesThem() throws IOException
	{
		_write("AGM0.cm", _report(70, 75));
		_write("AGM1.cm", _report(60, 62));
		_game.launch(_sess);
		List<TabularReport> reports = _sess.getReports();
		assertEquals(2, reports.size());
		assertEquals(SUMMARY_72, reports.get(0).getSummary());
		assertEquals("Avg % Correct: 61, Avg % Distorted: 18, Avg % Incorrect: 21, Avg Time: 3 sec",
			reports.get(1).getSummary());
		// Launch is expected to write AGM.cm with the client's name on the first line and the
		// prefs name on the second.
		assertEquals(List.of("Ann", "Dr. Lee"), Files.readAllLines(new File(_dir, "AGM.cm").toPath()));
		assertFalse(new File(_dir, "AGM0.cm").exists());
		assertFalse(new File(_dir, "AGM1.cm").exists());
	}

	@Test
	public void brokenReportIsSkippedAndLoadingStopsAtGap() throws IOException
	{
		// The undecodable AGM0 is skipped and still deleted without ending the scan. The missing
		// AGM2 does stop it, so AGM3 is never read and stays on disk.
		_write("AGM0.cm", "not a report");
		_write("AGM1.cm", _report(70, 75));
		_write("AGM3.cm", _report(60, 62));
		_game.launch(_sess);
		assertEquals(1, _sess.getReports().size());
		assertEquals(SUMMARY_72, _sess.getReports().get(0).getSummary());
		assertFalse(new File(_dir, "AGM0.cm").exists());
		assertFalse(new File(_dir, "AGM1.cm").exists());
		assertTrue(new File(_dir, "AGM3.cm").exists());
	}

	@Test
	public void canLaunchOnlyWhenGameIsInstalled()
	{
		assertTrue(_game.canLaunch());
		// The temporary folder holds no AGM program, so the executable check fails.
		System.setProperty("cm.games", _dir.getPath());
		assertFalse(_game.canLaunch());
	}

	private TabularReport _report(int correct1, int correct2)
	{
		TabularReport report = new TabularReport();
		report.getRows().add(_row(correct1));
		report.getRows().add(_row(correct2));
		return report;
	}

	private Map<String, Object> _row(int correct)
	{
		// pctIncorrect is 82 minus correct, so with the fixed 18 distorted each row sums to 100.
		return new HashMap<>(Map.of("pctCorrect", correct, "pctDistorted", 18,
			"pctIncorrect", 82 - correct, "avgTime", 3));
	}

	private void _write(String name, Object obj) throws IOException
	{
		XMLEncoder enc = new XMLEncoder(new FileOutputStream(new File(_dir, name)));
		enc.writeObject(obj);
		enc.close();
	}
}
