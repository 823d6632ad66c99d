package app.mine.presenter;

public interface DetailContract {

}
