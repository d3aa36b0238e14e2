/*
 * Runs RenaperService against the server named by the test entry of renaper.json, blocking on each
 * future so assertions see a result or a thrown failure.
 */
package ar.gob.drasara.renaper;

import static org.junit.Assert.*;

import io.vertx.core.Future;
import io.vertx.core.Vertx;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class RenaperServiceTest {

    private final RenaperService servicio = new RenaperService("test", Vertx.vertx());

    private static <T> T esperar(Future<T> f) {
        // join rethrows a failure as a CompletionException carrying the cause's text, which the
        // 404 checks rely on.
        return f.toCompletionStage().toCompletableFuture().join();
    }

    @Test
    public void get() {
        assertEquals("Perez", esperar(servicio.get("12345678", Sexo.M)).getString("apellido"));
        // An unknown dni and a known dni with the other sex must both fail with 404.
        for (Future<?> f : new Future<?>[] {servicio.get("99999999", Sexo.M), servicio.get("12345678", Sexo.F)}) {
            assertTrue(assertThrows(Exception.class, () -> esperar(f)).getMessage().contains("404"));
        }
    }

    @Test
    public void rostro() throws Exception {
        byte[] foto = Files.readAllBytes(Paths.get("src/main/resources/foto.jpg"));
        assertTrue(esperar(servicio.rostro(foto, "12345678", Sexo.M)).getBoolean("coincide"));
        // A one-byte body must give a false match, not an error.
        assertFalse(esperar(servicio.rostro(new byte[] {1}, "12345678", Sexo.M)).getBoolean("coincide"));
    }
}
