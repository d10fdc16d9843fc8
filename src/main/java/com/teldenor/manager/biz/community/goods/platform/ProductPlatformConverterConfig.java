package com.teldenor.manager.biz.community.goods.platform;

import java.io.IOException;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;

import com.google.protobuf.Message;

/**
 * 商品中台以 application/x-protobuf 收发消息，而 Spring 的 Feign 契约不读 @Headers：
 * 由此转换器为 GoodMgrPlatformFeignClient 与 GoodSubjectMgrPlatformFeign 编解码。
 * Spring 4.3 自带的 ProtobufHttpMessageConverter 还需 protobuf-java-format，这里只做二进制格式。
 */
@Configuration
public class ProductPlatformConverterConfig {

    public static final MediaType PROTOBUF = new MediaType("application", "x-protobuf");

    @Bean
    public AbstractHttpMessageConverter<Message> protobufHttpMessageConverter() {
        return new AbstractHttpMessageConverter<Message>(PROTOBUF) {
            @Override
            protected boolean supports(Class<?> clazz) {
                return Message.class.isAssignableFrom(clazz);
            }

            @Override
            protected Message readInternal(Class<? extends Message> clazz, HttpInputMessage input) throws IOException {
                try {
                    Message.Builder builder = (Message.Builder) clazz.getMethod("newBuilder").invoke(null);
                    return builder.mergeFrom(input.getBody()).build();
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
            }

            @Override
            protected void writeInternal(Message message, HttpOutputMessage output) throws IOException {
                message.writeTo(output.getBody());
            }
        };
    }
}
