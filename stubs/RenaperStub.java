// Stand-in for the RENAPER service. No face matching: a photo "coincide" when equal to stubs/<dni><sexo>.jpg.
import com.sun.net.httpserver.HttpServer;
import java.io.FileReader;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

public class RenaperStub {

    public static void main(String[] args) throws Exception {
        Properties personas = new Properties();
        personas.load(new FileReader("stubs/personas.properties"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        for (String ruta : List.of("/personas/", "/rostro/")) server.createContext(ruta, ex -> {
            String uri = ex.getRequestURI().toString();
            String clave = uri.substring(uri.lastIndexOf('/') + 1).replace("?sexo=", "");
            String cuerpo = personas.getProperty(clave);
            if (cuerpo != null && ruta.equals("/rostro/")) {
                byte[] foto = Files.readAllBytes(Path.of("stubs", clave + ".jpg"));
                cuerpo = "{\"coincide\": " + Arrays.equals(ex.getRequestBody().readAllBytes(), foto) + "}";
            }
            ex.sendResponseHeaders(cuerpo == null ? 404 : 200, 0);
            ex.getResponseBody().write(cuerpo == null ? new byte[0] : cuerpo.getBytes());
            ex.close();
        });
        server.start();
    }
}
