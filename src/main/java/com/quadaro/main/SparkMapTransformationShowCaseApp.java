/*
 * Parses each Cassandra row for key 414726000 into a ShipPosition, drops rows that failed to
 * parse, and prints the number left and then every position. The map turns key, column1 and the
 * semicolon-separated value into mmsi, update time, longitude, latitude, course and speed. Any
 * parse failure is caught and mapped to null, and the following filter removes those nulls. count
 * and foreach are separate actions on an RDD that is not cached, so the read and parsing run
 * twice.
 */
package com.quadaro.main;

import com.datastax.spark.connector.japi.CassandraJavaUtil;
import com.quadaro.beans.HisdyninfoBean;
import com.quadaro.beans.ShipPosition;

import org.apache.spark.SparkConf;
import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.api.java.function.Function;
import org.apache.spark.api.java.function.VoidFunction;

/**
 * A simple class to show map transformation in spark.
 *
 */
public class SparkMapTransformationShowCaseApp {
    private static final String LOCAL = "localhost";

    public static void main(String[] args) throws Exception {
        SparkConf conf = new SparkConf();

        conf.setMaster("local[*]");
        conf.set("spark.cassandra.connection.host", LOCAL);
        conf.set("spark.task.maxFailures", "9999999");
        conf.set("spark.cassandra.connection.timeout_ms", "300000");
        conf.set("spark.cassandra.query.retry.count", "-1");
        conf.set("spark.executor.heartbeatInterval", "300s");
        conf.set("spark.network.timeout", "3000s");

        String appName = "SparkMapTransformationShowCaseApp ";//showcase app name
        conf.setAppName(appName);

        //JavaSparkContext
        JavaSparkContext sc = new JavaSparkContext(conf);

        String cassandraKeyspaceName = "ais";
        String cassandraColumnFamilyName = "regional_traffic_data";

        JavaRDD<ShipPosition> shipPositionJavaRDD =  CassandraJavaUtil.javaFunctions(sc).cassandraTable(cassandraKeyspaceName, cassandraColumnFamilyName, CassandraJavaUtil.mapRowTo(HisdyninfoBean.class))
                .where("key=?", "414726000")
                .map(new Function<HisdyninfoBean, ShipPosition>() {
                    @Override
                    public ShipPosition call(HisdyninfoBean arg0) throws Exception {
                        try{
                            // The key must be a decimal integer within int range; 414726000 fits
                            // below the int limit of 2147483647.
                            int mmsi = Integer.parseInt(arg0.getKey());
                            String updatetime = arg0.getColumn1();
                            String value = arg0.getValue();
                            // Fields are read in a fixed order: 0 longitude, 1 latitude, 2 course,
                            // 3 speed. A value with only three fields fails at values[3].
                            String values[] = value.split(";");
                            String lonStr = values[0];
                            String latStr = values[1];
                            double lon = Double.parseDouble(lonStr);
                            double lat = Double.parseDouble(latStr);

                            double course = Double.parseDouble(values[2]);
                            double speed = Double.parseDouble(values[3]);

                            ShipPosition shipPosition = new ShipPosition(mmsi, updatetime, lon, lat, course, speed);
                            return shipPosition;
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        return null;
                    }
                });

        // Removes the nulls made by the catch block, so count and the print loop see only parsed
        // positions.
        JavaRDD<ShipPosition> filteredShipPositionJavaRDD = shipPositionJavaRDD.filter(new Function<ShipPosition, Boolean>() {
            @Override
            public Boolean call(ShipPosition v1) throws Exception {
                if(null == v1){
                    return false;
                }else{
                    return true;
                }
            }
        });

        // The printed number counts only the rows that parsed, not every row read for the key.
        long dataCount = filteredShipPositionJavaRDD.count();
        System.out.println("数据条数：" + dataCount + " 条。");
        
        // foreach prints on the executors, and the order of lines across partitions is not
        // defined.
        filteredShipPositionJavaRDD.foreach(new VoidFunction<ShipPosition>() {
			@Override
			public void call(ShipPosition shipPosition) throws Exception {
				System.out.println(shipPosition.toString());
			}
		});
        
        sc.stop();
    }

}
