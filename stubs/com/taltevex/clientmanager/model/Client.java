// Stand-in for ClientManager's client.
package com.taltevex.clientmanager.model;

public class Client
{
	private final String _name;

	public Client(String name)
	{
		_name = name;
	}

	public String getName()
	{
		return _name;
	}
}
