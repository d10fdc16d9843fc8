package com.teldenor.manager.biz.community.goods.platform;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.protobuf.ProtobufHttpMessageConverter;

/**
 * 商品中台以 application/x-protobuf 收发消息，而 Spring 的 Feign 契约不读 @Headers：
 * 由此转换器为 GoodMgrPlatformFeignClient 与 GoodSubjectMgrPlatformFeign 编解码。
 */
@Configuration
public class ProductPlatformConverterConfig {

    @Bean
    public ProtobufHttpMessageConverter protobufHttpMessageConverter() {
        return new ProtobufHttpMessageConverter();
    }
}
