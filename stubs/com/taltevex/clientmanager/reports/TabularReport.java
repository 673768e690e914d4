// Stand-in for ClientManager's table report, a JavaBean that XMLEncoder writes.
package com.taltevex.clientmanager.reports;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TabularReport
{
	private List<Map<String, Object>> _rows = new ArrayList<>();
	private String _summary;

	public List<Map<String, Object>> getRows()
	{
		return _rows;
	}

	public void setRows(List<Map<String, Object>> rows)
	{
		_rows = rows;
	}

	public String getSummary()
	{
		return _summary;
	}

	public void setSummary(String summary)
	{
		_summary = summary;
	}

	public double computeAverage(String column)
	{
		double sum = 0;
		for (Map<String, Object> row : _rows)
		{
			sum += ((Number) row.get(column)).doubleValue();
		}
		return sum / _rows.size();
	}
}
