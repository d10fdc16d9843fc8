package stubs;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Stand-in for the platform's other services (goods, members, logistics, malls, stores, system
 * parameters, wallet, aftersale, order framework, app centre, settle, supplier, education order
 * centre, big-data statistics, product platform, DingTalk push). It serves the paths that the
 * manager's Feign clients call, on port 9090, and does their work on the manager's own MariaDB.
 */
@SpringBootApplication
public class StubsApplication {

    /** Starts the stand-in with its own settings (stubs.yml), apart from the manager's. */
    public static ConfigurableApplicationContext start(String... args) {
        return new SpringApplicationBuilder(StubsApplication.class)
                .properties("spring.config.name=stubs")
                .run(args);
    }

    public static void main(String[] args) {
        start(args);
    }
}
