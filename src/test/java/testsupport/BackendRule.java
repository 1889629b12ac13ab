package testsupport;

import org.junit.rules.ExternalResource;

/**
 * JUnit rule: {@code @Rule public BackendRule backend = new BackendRule();} starts the backend
 * stand-in once per JVM, points the app at it (system property andun.backend) and resets its store
 * to the seed before each test.
 */
public class BackendRule extends ExternalResource {

    @Override
    protected void before() {
        Backend.start();
        Backend.reset();
    }
}
