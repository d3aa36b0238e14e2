/*
 * Joins a Hazelcast-backed Vert.x cluster and, once joined, sends two asynchronous RenaperService
 * requests for the same document number and Sexo.M: get, and rostro with an image's bytes. Neither
 * request waits for the other, so their printed results may appear in either order.
 */
package ar.gob.drasara.renaper;

import com.hazelcast.config.FileSystemYamlConfig;

import io.vertx.core.AsyncResult;
import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;
import io.vertx.core.json.JsonObject;
import io.vertx.core.spi.cluster.ClusterManager;
import io.vertx.spi.cluster.hazelcast.HazelcastClusterManager;

import java.nio.file.Files;
import java.nio.file.Paths;

public class Main {

    public static void main(String[] args) {
        try {
            // Configurar Hazelcast
            FileSystemYamlConfig yamlConfig = new FileSystemYamlConfig("cluster.yaml");
            // The relative path "cluster.yaml" is resolved against the process working directory.
            ClusterManager mgr = new HazelcastClusterManager(yamlConfig);
            VertxOptions options = new VertxOptions().setClusterManager(mgr);
            // 1000 * 60 * 5 = 300000 ms, so blocked-thread checks run every five minutes.
            options.setBlockedThreadCheckInterval(1000 * 60 *5);

            // Iniciar Vertx con configuración del cluster
            Vertx.clusteredVertx(options, res -> {
                if (res.succeeded()) {
                    Vertx vertx = res.result();
                    RenaperService personaServ = new RenaperService("test", vertx);
                    personaServ.get("12345678", Sexo.M).onComplete(r -> {
                        if(r.succeeded()){
                            System.out.println(r.result());
                        } else {
                            System.out.println(r.cause());
                        }
                    });
                    // A failure reading the image file is printed, and no rostro request is sent.
                    try {
                    personaServ.rostro(Files.readAllBytes(Paths.get("src/main/resources/foto.jpg")),
                            "12345678", Sexo.M).onComplete(r -> {
                                if(r.succeeded()){
                                    System.out.println(r.result().encodePrettily());
                                } else {
                                    System.out.println(r.cause());
                                }
                            });
                    } catch (Exception e){System.out.println(e);}
                    
                } else {System.out.println(res.cause());}
            });
        } catch (Exception e) {
            // Only exceptions thrown before the callback runs, such as a failed YAML load, are
            // caught here.
            System.out.println(e.getMessage());
        }

    }
}
