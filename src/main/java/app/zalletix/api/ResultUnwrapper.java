/*
 * RxJava map function that turns a BaseResultEntity into its data, throwing HttpException with the
 * entity's code and msg unless the code is "0".
 */
package app.zalletix.api;

import app.zalletix.entity.BaseResultEntity;

import com.android.net.remote.HttpException;

import io.reactivex.functions.Function;

public class ResultUnwrapper<T> implements Function<BaseResultEntity<T>, T> {
    @Override
    public T apply(BaseResultEntity<T> tBaseResultEntity) throws Exception {
        return unwrap(tBaseResultEntity);
    }

    public T unwrap(BaseResultEntity<T> entity) throws Exception{
        // A null code also fails.
        if(!"0".equals(entity.getCode())) {
            throw new HttpException(entity.getCode(), entity.getMsg());
        }
        return entity.getData();
    }
}
