/*
 * Boots the manager back office as a Spring Boot service, both as a standalone process through
 * main and as a WAR in an external servlet container through configure. The class annotations
 * switch on service discovery, Feign clients from three packages, Hystrix circuit breakers, async
 * and scheduled jobs, JetCache method caching under the manager biz package, and JPA repositories
 * built by SimpleLogRepositoryFactoryBean. Its beans set the upload size limits and expose a Jedis
 * pool taken from JetCache's Redis setup.
 */
package com.teldenor.manager;

import com.alicp.jetcache.anno.config.EnableCreateCacheAnnotation;
import com.alicp.jetcache.anno.config.EnableMethodCache;
import com.alicp.jetcache.autoconfigure.JedisPoolFactory;
import com.teldenor.common.biz.log.config.SimpleLogRepositoryFactoryBean;

import javax.servlet.MultipartConfigElement;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.MultipartConfigFactory;
import org.springframework.boot.web.support.SpringBootServletInitializer;
import org.springframework.cloud.client.circuitbreaker.EnableCircuitBreaker;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.cloud.netflix.hystrix.EnableHystrix;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.DependsOn;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

import redis.clients.jedis.JedisPool;

/**
 * 后台管理入口
 */
@EnableWebMvc
@EnableDiscoveryClient
@EnableFeignClients(basePackages={"com.teldenor.manager.feginclient","com.teldenor.common.biz.feginclient","com.teldenor.manager.biz.community.goods.platform"})
@EnableCircuitBreaker
@RefreshScope
@EnableAsync
@EnableHystrix
@SpringBootApplication
@ComponentScan(basePackages = "com.teldenor")
@EnableMethodCache(basePackages = "com.teldenor.manager.biz")
@EntityScan(value = "com.teldenor")
@EnableJpaRepositories(basePackages = "com.teldenor",repositoryFactoryBeanClass = SimpleLogRepositoryFactoryBean.class)
@EnableCreateCacheAnnotation
@EnableScheduling
public class ManagerApplication extends SpringBootServletInitializer {

	// Used when the app is deployed as a WAR, so the container builds the same context from this
	// class that main would.
	@Override
	protected SpringApplicationBuilder configure(SpringApplicationBuilder application){
		return application.sources(ManagerApplication.class);
	}

	@Bean
	public MultipartConfigElement multipartConfigElement() {
		// Limits work out to 102400 KB = 100 MB per uploaded file and 1024000 KB = 1000 MB for a
		// whole multipart request; bigger uploads are rejected before reaching a controller.
		MultipartConfigFactory factory = new MultipartConfigFactory();
		//单个文件最大
		factory.setMaxFileSize("102400KB"); //KB,MB
		/// 设置总上传数据总大小
		factory.setMaxRequestSize("1024000KB");
		return factory.createMultipartConfig();
	}


	// Publishes the Jedis pool that JetCache builds for its "remote.default" area as a bean named
	// defaultPool; the DependsOn makes the "redisAutoInit" bean start first so that pool exists
	// when it is looked up.
	@Bean(name = "defaultPool")
	@DependsOn("redisAutoInit")
	public JedisPoolFactory defaultPool() {
		return new JedisPoolFactory("remote.default", JedisPool.class);
	}

	public static void main(String[] args) {
		SpringApplication.run(ManagerApplication.class, args);
	}
}
