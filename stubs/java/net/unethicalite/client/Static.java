// Stand-in for the game client's API: static access to the client, injected by the stand-in client.
package net.unethicalite.client;

import javax.inject.Inject;
import net.runelite.api.Client;

public final class Static
{
	@Inject
	private static Client client;

	private Static()
	{
	}

	public static Client getClient()
	{
		return client;
	}
}
