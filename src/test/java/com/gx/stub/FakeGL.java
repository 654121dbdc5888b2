/*
 * Provides a GL11 proxy for code that needs a GL context on the JVM. Every GL call goes through
 * invoke, which tracks texture names through generation, binding, upload and deletion, counts draw
 * calls, and returns a default value. Uploads are attributed to the last bound name, so a
 * glBindTexture must come before each glTexImage2D.
 */
package com.gx.stub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stands in for the device's OpenGL ES 1.x context (GL10/GL11), which the JVM host does not have.
 * A java.lang.reflect.Proxy: every call answers its return type's default; glGenTextures hands out
 * increasing names, and the texture calls are recorded so a test or the launcher can see which
 * textures are uploaded, bound and deleted, and how many quads were drawn.
 */
public class FakeGL implements InvocationHandler {
	/**
	 * One proxy object answers for both interfaces, and every call on it goes to invoke.
	 */
	public final GL11 gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(),
			new Class<?>[] { GL10.class, GL11.class }, this);
	/** names uploaded with glTexImage2D and not deleted since */
	public final TreeSet<Integer> live = new TreeSet<Integer>();
	public final List<Integer> deleted = new ArrayList<Integer>();
	public final List<Integer> uploads = new ArrayList<Integer>();
	/**
	 * bound is the last name passed to glBindTexture. draws counts glDrawArrays calls.
	 */
	public int bound, draws;
	/**
	 * Starts at 1, so generated names begin at 1 and 0 is never handed out.
	 */
	private int _next = 1;

	@Override
	public Object invoke(Object proxy, Method m, Object[] a) {
		String n = m.getName();
		// equals is identity, hashCode is the identity hash, and toString is "FakeGL".
		if (m.getDeclaringClass() == Object.class)
			return n.equals("equals") ? proxy == a[0] : n.equals("hashCode") ? System.identityHashCode(proxy) : "FakeGL";
		// This handles glGenTextures(n, names, offset), writing n fresh names from offset on. The
		// instanceof check leaves the buffer overload to just return a default.
		if (n.equals("glGenTextures") && a[1] instanceof int[]) {
			int[] names = (int[]) a[1];
			for (int i = 0; i < (Integer) a[0]; i++)
				names[(Integer) a[2] + i] = _next++;
		} else if (n.equals("glBindTexture"))
			bound = (Integer) a[1];
		else if (n.equals("glTexImage2D")) {
			// The upload is credited to whichever name was bound last.
			live.add(bound);
			uploads.add(bound);
		} else if (n.equals("glDeleteTextures") && a[1] instanceof int[]) {
			int[] names = (int[]) a[1];
			for (int i = 0; i < (Integer) a[0]; i++) {
				// Each deleted name leaves live and is appended to deleted, including names that
				// were never uploaded.
				live.remove(names[(Integer) a[2] + i]);
				deleted.add(names[(Integer) a[2] + i]);
			}
		} else if (n.equals("glDrawArrays"))
			draws++;
		// boolean gives false, int gives 0, String gives "", and everything else, including void,
		// gives null.
		Class<?> r = m.getReturnType();
		if (r == boolean.class)
			return false;
		if (r == int.class)
			return 0;
		if (r == String.class)
			return "";
		return null;
	}
}
