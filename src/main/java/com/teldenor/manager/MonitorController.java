/*
 * Serves GET /monitor/info with a fixed text and touches nothing else, so a reply only shows the
 * web layer is up.
 */
package com.teldenor.manager;

import javax.servlet.http.HttpServletRequest;

import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/monitor")
@RefreshScope
public class MonitorController {

    @GetMapping(value = "/info")
    public String info(HttpServletRequest request) {
        // The request argument is never read; the reply is the same literal on every call.
        return "server is ok20191012";
    }
}
