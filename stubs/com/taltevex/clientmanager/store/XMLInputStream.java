// Stand-in for ClientManager's reader of stored objects, using the JDK's XMLDecoder.
package com.taltevex.clientmanager.store;

import com.taltevex.clientmanager.model.PluginInfo;

import java.beans.XMLDecoder;
import java.io.InputStream;
import java.util.List;

public class XMLInputStream
{
	private final XMLDecoder _decoder;

	public XMLInputStream(InputStream in, List<PluginInfo> plugins)
	{
		_decoder = new XMLDecoder(in);
	}

	public Object readObject()
	{
		return _decoder.readObject();
	}
}
