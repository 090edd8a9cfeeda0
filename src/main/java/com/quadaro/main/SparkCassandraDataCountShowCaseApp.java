/*
 * Counts every row of table hisdyninfo in keyspace sjfw with a local Spark job. It builds a
 * SparkConf, opens a JavaSparkContext, maps each Cassandra row to HisdyninfoBean, counts the
 * resulting RDD, prints the total and stops the context.
 */
package com.quadaro.main;

import com.datastax.spark.connector.japi.CassandraJavaUtil;
import com.quadaro.beans.HisdyninfoBean;

import org.apache.spark.SparkConf;
import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;

/**
 * A simple class to show count of data stored in the Cassandra table sjfw.hisdyninfo.
 *
 */
public class SparkCassandraDataCountShowCaseApp {
    private static final String LOCAL = "localhost";
    public static void main(String[] args) throws Exception {
        SparkConf conf = new SparkConf();

        // local[*] runs the driver and executors in this one JVM, with one worker thread per
        // available core.
        conf.setMaster("local[*]");
        conf.set("spark.cassandra.connection.host", LOCAL);
        // The very high task failure limit and the long connection, heartbeat and network timeouts
        // keep a slow local Cassandra read from aborting the job early.
        conf.set("spark.task.maxFailures", "9999999");
        conf.set("spark.cassandra.connection.timeout_ms", "300000");
        conf.set("spark.cassandra.query.retry.count", "-1");
        conf.set("spark.executor.heartbeatInterval", "300s");
        conf.set("spark.network.timeout", "3000s");
        
        String appName = "SparkMapTransformationShowCaseApp ";//showcase app name
        conf.setAppName(appName);

        //JavaSparkContext
        JavaSparkContext sc = new JavaSparkContext(conf);
        
        String cassandraKeyspaceName = "sjfw";
        String cassandraColumnFamilyName = "hisdyninfo";
        
        JavaRDD<HisdyninfoBean> hisdyninfoBeanJavaRDD = CassandraJavaUtil.javaFunctions(sc).cassandraTable(cassandraKeyspaceName, cassandraColumnFamilyName, CassandraJavaUtil.mapRowTo(HisdyninfoBean.class));
        
        // count is the action that starts the actual table scan; the cassandraTable call above
        // only describes the read.
        long totalDataCount = hisdyninfoBeanJavaRDD.count();
        System.out.println("Total data count = " + totalDataCount);

        // Stops the context and its local executors once the total is printed.
        sc.stop();
    }

}
