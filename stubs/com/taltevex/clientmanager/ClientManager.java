// Stand-in for the ClientManager host: its prefs, its plug-in list, and a main that launches AGMGame.
package com.taltevex.clientmanager;

import com.taltevex.clientmanager.model.Client;
import com.taltevex.clientmanager.model.Game;
import com.taltevex.clientmanager.model.PluginInfo;
import com.taltevex.clientmanager.model.Session;
import com.taltevex.clientmanager.reports.TabularReport;
import com.taltevex.cmgames.agm.AGMGame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClientManager
{
	public static class Prefs
	{
		private String _name;

		public String getName()
		{
			return _name;
		}

		public void setName(String name)
		{
			_name = name;
		}
	}

	private static final Prefs _prefs = new Prefs();
	private static final List<PluginInfo> _plugins = new ArrayList<>();

	public static Prefs getPrefs()
	{
		return _prefs;
	}

	public static List<PluginInfo> getGamePlugins()
	{
		return _plugins;
	}

	public static void main(String[] args) throws IOException
	{
		_prefs.setName(args[0]);
		PluginInfo pi = new PluginInfo();
		_plugins.add(pi);
		Game game = new AGMGame(pi);
		if (!game.canLaunch())
		{
			System.out.println(game.getName() + " is not installed");
			return;
		}
		Session sess = new Session(new Client(args[1]));
		game.launch(sess);
		for (TabularReport report : sess.getReports())
		{
			System.out.println(report.getSummary());
		}
	}
}
