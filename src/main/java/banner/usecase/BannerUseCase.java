package banner.usecase;

import app.api.requester.ActivityMultiRequester;
import app.banner.BannerMapper;
import banner.parser.BannerResponseParser;

public class BannerUseCase extends ActivityMultiRequester {
    public BannerResponseParser bannerParser;
    public BannerMapper bannerStore;
}
