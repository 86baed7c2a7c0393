// Stand-in for the game client's API: the base of a plug-in. The client installs it as a Guice module
// of the plug-in's own injector, so that its @Provides methods serve that injector.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	@Override
	public void configure(Binder binder)
	{
	}

	protected void startUp() throws Exception
	{
	}

	protected void shutDown() throws Exception
	{
	}
}
