/*
 * Switches the default charset of each already registered StringHttpMessageConverter to UTF-8.
 */
package com.teldenor.manager.config;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * 以字符串返回的页面（如报表打印页）按 UTF-8 输出：@EnableWebMvc 默认的 StringHttpMessageConverter 用 ISO-8859-1
 */
@Configuration
public class WebMvcConfig extends WebMvcConfigurerAdapter {

    @Override
    public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
        // extendMessageConverters receives the list after the defaults are built. The converters
        // are changed in place rather than replaced, so their order and other settings stay as
        // they were.
        for (HttpMessageConverter<?> converter : converters) {
            if (converter instanceof StringHttpMessageConverter) {
                ((StringHttpMessageConverter) converter).setDefaultCharset(StandardCharsets.UTF_8);
            }
        }
    }
}
