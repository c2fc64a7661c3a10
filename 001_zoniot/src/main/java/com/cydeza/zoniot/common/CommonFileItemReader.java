/*
 * Reads a delimited file whose first line is a header, turning each later line into an object of
 * the given type. Column names are the type's non-static fields, in the order getDeclaredFields
 * returns them, and a bean-wrapper mapper fills the matching properties. read is synchronized, so
 * one reader can feed several threads.
 */
package com.cydeza.zoniot.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.springframework.batch.item.file.FlatFileItemReader;
import org.springframework.batch.item.file.mapping.BeanWrapperFieldSetMapper;
import org.springframework.batch.item.file.mapping.DefaultLineMapper;
import org.springframework.batch.item.file.transform.DelimitedLineTokenizer;
import org.springframework.core.io.FileSystemResource;

/**
 * 通用CSV文件读取:首行为表头,之后每行按类型声明的字段顺序映射为一个对象
 */
public class CommonFileItemReader<T> extends FlatFileItemReader<T> {

    public CommonFileItemReader(Class<T> clazz, String filePath) {
        DelimitedLineTokenizer tokenizer = new DelimitedLineTokenizer();
        // Static fields are filtered out so that constants such as a serialVersionUID never take
        // up a column name.
        tokenizer.setNames(Arrays.stream(clazz.getDeclaredFields())
                .filter(field -> !Modifier.isStatic(field.getModifiers()))
                .map(Field::getName).toArray(String[]::new));
        // Non-strict tokenizing lets a line with fewer or more columns than names still map
        // instead of failing.
        tokenizer.setStrict(false);
        BeanWrapperFieldSetMapper<T> fieldSetMapper = new BeanWrapperFieldSetMapper<>();
        fieldSetMapper.setTargetType(clazz);
        DefaultLineMapper<T> lineMapper = new DefaultLineMapper<>();
        lineMapper.setLineTokenizer(tokenizer);
        lineMapper.setFieldSetMapper(fieldSetMapper);
        setLineMapper(lineMapper);
        setResource(new FileSystemResource(filePath));
        setEncoding(Constants.ENCODING_READ);
        // Skips the single header line.
        setLinesToSkip(1);
        // 多线程步骤共用一个读取器,不保存读取位置
        setSaveState(false);
    }

    /**
     * 多线程读取时每行只交给一个线程
     */
    @Override
    public synchronized T read() throws Exception {
        return super.read();
    }
}
