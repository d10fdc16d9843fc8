package com.teldenor.manager;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import stubs.StubsApplication;

/**
 * Every test runs against one shared manager context, with the stand-in (stubs/) started first in
 * the same JVM on port 9090, and the real MariaDB and Redis.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ManagerApplication.class)
@AutoConfigureMockMvc
public abstract class ManagerTestBase {

    static {
        StubsApplication.start();
    }

    @Autowired
    protected MockMvc mockMvc;
}
