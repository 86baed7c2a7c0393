// Stand-in for the game client's API: keeps settings as text by key; getConfig answers each method of a
// settings interface from the text set under the method's name, else from the method's default.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Singleton;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@Singleton
public class ConfigManager
{
	private final Map<String, String> values = new HashMap<>();

	public void setConfiguration(String key, String value)
	{
		values.put(key, value);
	}

	public <T extends Config> T getConfig(Class<T> type)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			if (method.getDeclaringClass() == Object.class)
			{
				return method.getName().equals("equals") ? proxy == args[0]
					: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
			}
			String value = values.get(method.getName());
			return value == null ? InvocationHandler.invokeDefault(proxy, method, args) : convert(value, method);
		}));
	}

	private static Object convert(String value, Method method)
	{
		Class<?> type = method.getReturnType();
		if (type == int.class)
		{
			return Integer.parseInt(value.trim());
		}
		if (type == double.class)
		{
			return Double.parseDouble(value.trim());
		}
		if (type == boolean.class)
		{
			return Boolean.parseBoolean(value.trim());
		}
		if (type == Selection.class)
		{
			return new Selection(EquipmentSetup.parse(value));
		}
		return value;
	}
}
