// Stand-in for ClientManager's record of a loaded plug-in.
package com.taltevex.clientmanager.model;

public class PluginInfo
{
}
