// Stand-in for the GPU and the render thread of libGDX's Android backend (tests only). There is no GPU here:
// GL calls answer plain values (new ids, shaders that compile) and draw nothing; the test thread plays the
// render thread's part, and a watcher answers the backend's pause/destroy wait as a GL thread would.
package standin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

/**
 * Installs proxy GL objects on Gdx.graphics and drives its surface callbacks. The test thread
 * calls frame() for each draw, and a daemon thread checks the backend's private pause and destroy
 * flags every 2 ms.
 */
public final class RenderThread {
    /**
     * One counter is shared by every start() in the JVM, so ids keep rising across tests and are
     * never handed out twice; real GL may hand back a deleted name.
     */
    private static final AtomicInteger ids = new AtomicInteger();

    private static final GL20 gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
            new Class<?>[] {GL20.class}, (proxy, method, args) -> gl20Call(method, args));

    private static final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) ->
                    method.getName().equals("glGetString") && (int) args[0] == GL10.GL_VERSION
                            ? "OpenGL ES 2.0" : plain(method));

    private final AndroidGraphics graphics;

    private RenderThread(AndroidGraphics graphics) {
        this.graphics = graphics;
    }

    /** Creates and sizes the surface of the newest libGDX app, which calls its listener's create(). */
    public static RenderThread start(int width, int height) {
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        graphics.setGL20(gl20);
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, width, height);
        Thread watcher = new Thread(() -> answerPauseAndDestroy(graphics), "GLThread stand-in");
        watcher.setDaemon(true);
        watcher.start();
        return new RenderThread(graphics);
    }

    /** One frame: queued input is processed, then the listener renders. */
    public void frame() {
        graphics.onDrawFrame(gl10);
    }

    private static void answerPauseAndDestroy(AndroidGraphics graphics) {
        try {
            Field pause = AndroidGraphics.class.getDeclaredField("pause");
            Field destroy = AndroidGraphics.class.getDeclaredField("destroy");
            pause.setAccessible(true);
            destroy.setAccessible(true);
            while (true) {
                boolean destroying = destroy.getBoolean(graphics);
                if (destroying || pause.getBoolean(graphics)) {
                    graphics.onDrawFrame(gl10);
                    if (destroying) {
                        return;
                    }
                }
                Thread.sleep(2);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object gl20Call(Method method, Object[] args) {
        String name = method.getName();
        if (name.startsWith("glGen") || name.startsWith("glCreate")) {
            if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                IntBuffer buffer = (IntBuffer) args[1];
                for (int i = 0; i < (int) args[0]; i++) {
                    buffer.put(buffer.position() + i, ids.incrementAndGet());
                }
                return null;
            }
            return ids.incrementAndGet();
        }
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            int pname = (int) args[1];
            IntBuffer params = (IntBuffer) args[2];
            // Compile and link status always read 1, so every shader and program builds. Any other
            // query, such as the info log length, reads 0.
            params.put(params.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }
        return plain(method);
    }

    private static Object plain(Method method) {
        Class<?> type = method.getReturnType();
        if (type == String.class) {
            return "";
        } else if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == float.class) {
            return 0f;
        } else if (type == long.class) {
            return 0L;
        }
        return null;
    }
}
