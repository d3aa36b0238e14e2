/*
 * Calls a person registry HTTP service through a Vert.x WebClient, with the base URL taken from
 * the renaper.json entry named by ambiente. get looks up a person and rostro posts photo bytes,
 * both keyed by dni and sexo. A status other than 200 fails the future; otherwise it yields the
 * body as JSON.
 */
package ar.gob.drasara.renaper;

import static io.vertx.core.http.HttpResponseExpectation.SC_OK;

import io.vertx.core.Future;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.web.client.HttpResponse;
import io.vertx.ext.web.client.WebClient;

public class RenaperService {

    private final String url;
    private final WebClient client;

    public RenaperService(String ambiente, Vertx vertx) {
        // Blocking read, done once per instance, so the calling thread waits until the file is
        // loaded.
        url = new JsonObject(vertx.fileSystem().readFileBlocking("renaper.json")).getString(ambiente);
        client = WebClient.create(vertx);
    }

    public Future<JsonObject> get(String dni, Sexo sexo) {
        // Sexo prints as its constant name, so get("12345678", Sexo.M) requests url +
        // "/personas/12345678?sexo=M".
        return client.getAbs(url + "/personas/" + dni + "?sexo=" + sexo).send()
                .expecting(SC_OK).map(HttpResponse::bodyAsJsonObject);
    }

    public Future<JsonObject> rostro(byte[] foto, String dni, Sexo sexo) {
        return client.postAbs(url + "/rostro/" + dni + "?sexo=" + sexo).sendBuffer(Buffer.buffer(foto))
                .expecting(SC_OK).map(HttpResponse::bodyAsJsonObject);
    }
}
