// Stand-in for ClientManager's session of one client.
package com.taltevex.clientmanager.model;

import com.taltevex.clientmanager.reports.TabularReport;

import java.util.ArrayList;
import java.util.List;

public class Session
{
	private final Client _client;
	private final List<TabularReport> _reports = new ArrayList<>();
	private String _objectiveNotes = "";

	public Session(Client client)
	{
		_client = client;
	}

	public Client getClient()
	{
		return _client;
	}

	public void addReport(TabularReport report)
	{
		_reports.add(report);
	}

	public List<TabularReport> getReports()
	{
		return _reports;
	}

	public void appendToObjectiveNotes(String notes)
	{
		_objectiveNotes += notes;
	}
}
