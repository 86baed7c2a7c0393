// Stand-in for the game client's API: calls each @Subscribe method whose parameter takes the posted event;
// an exception that a subscriber throws is logged, and the others still get the event.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class EventBus
{
	private static final Logger log = LoggerFactory.getLogger(EventBus.class);

	private final List<Object> subscribers = new ArrayList<>();
	private final List<Method> methods = new ArrayList<>();

	public void register(Object subscriber)
	{
		for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				// A @Subscribe method that does not take exactly one parameter is skipped silently
				// here, where RuneLite's EventBus rejects it with an exception.
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(subscriber);
					methods.add(method);
				}
			}
		}
	}

	public void unregister(Object subscriber)
	{
		for (int i = subscribers.size() - 1; i >= 0; i--)
		{
			if (subscribers.get(i) == subscriber)
			{
				subscribers.remove(i);
				methods.remove(i);
			}
		}
	}

	public void post(Object event)
	{
		for (int i = 0; i < methods.size(); i++)
		{
			Method method = methods.get(i);
			// Any subscriber whose parameter type accepts the event is called, supertypes
			// included, unlike RuneLite's bus, which dispatches on the event's exact class.
			if (!method.getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				method.invoke(subscribers.get(i), event);
			}
			catch (InvocationTargetException e)
			{
				log.warn("Uncaught exception in event subscriber {}", method, e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
