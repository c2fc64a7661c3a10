/*
 * Starts the Spring Boot application, whose scan picks up the mapper interfaces and XXL-JOB
 * handler components below.
 */
package com.cydeza.zoniot;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class MeterReadingJobApplication {

    public static void main(String[] args) {
        SpringApplication.run(MeterReadingJobApplication.class,args);
    }
}
