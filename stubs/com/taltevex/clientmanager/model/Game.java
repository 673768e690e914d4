// Stand-in for ClientManager's base of game plug-ins; the games folder is the cm.games property, stubs/games when unset.
package com.taltevex.clientmanager.model;

import com.taltevex.clientmanager.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;

public abstract class Game
{
	private final String _name;

	public Game(String name, String shortName, PluginInfo pi)
	{
		_name = name;
	}

	public String getName()
	{
		return _name;
	}

	public abstract boolean canLaunch();

	public abstract void launch(Session sess) throws IOException;

	protected boolean defaultCanLaunch(String program)
	{
		return _getProgram(program).canExecute();
	}

	protected Process defaultRunProgram(String program) throws IOException
	{
		return new ProcessBuilder(_getProgram(program).getAbsolutePath())
			.directory(FileUtils.getTempDir()).inheritIO().start();
	}

	protected void waitForGame(Process proc) throws IOException
	{
		try
		{
			proc.waitFor();
		}
		catch (InterruptedException e)
		{
			throw new InterruptedIOException(e.getMessage());
		}
	}

	private File _getProgram(String program)
	{
		return new File(System.getProperty("cm.games", "stubs/games"), program);
	}
}
